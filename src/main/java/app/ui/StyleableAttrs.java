/*
 * Holds 128 fixed integer tables, STYLEABLE_0 through STYLEABLE_127, plus int constants that give
 * positions inside some of them; there are no methods, so there is no call order to follow, and
 * every class that reads these tables shares the same static data. In every array the ids rise
 * strictly from first to last, so no id repeats within one array. Every constant's value equals
 * the number at the end of its own name. Many ids recur across arrays at different positions, so a
 * position only has meaning together with the array it belongs to.
 */
package app.ui;

/**
 * Styleable tables: each array lists the attribute ids read together, and each
 * {@code _ATTR_} constant is the position of one attribute inside the array it is named after.
 */
public final class StyleableAttrs {
   /**
    * Twenty-nine ids at positions 0 to 28, with no named positions, so any reader uses literal
    * indices. The same id can sit at different positions in different arrays: 2130968644 is at
    * position 0 here and also at 0 in STYLEABLE_4, but 2130969557 is at 28 here and at 5 in
    * STYLEABLE_4.
    */
   public static final int[] STYLEABLE_0 = new int[]{2130968644, 2130968652, 2130968653, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968846, 2130968862, 2130968863, 2130968888, 2130968976, 2130968983, 2130968989, 2130968990, 2130968993, 2130969007, 2130969026, 2130969136, 2130969219, 2130969309, 2130969320, 2130969321, 2130969453, 2130969456, 2130969547, 2130969557};
   /**
    * A one-element array, so the only valid index is 0; any other index throws
    * ArrayIndexOutOfBoundsException.
    */
   public static final int[] STYLEABLE_1 = new int[]{16842931};
   public static final int[] STYLEABLE_2 = new int[]{16843071};
   /**
    * Zero-length array: length is 0, no constants go with it, and any index into it throws
    * ArrayIndexOutOfBoundsException.
    */
   public static final int[] STYLEABLE_3 = new int[0];
   /**
    * Six ids at positions 0 to 5, all of which also appear in STYLEABLE_0, where they sit at
    * positions 0, 1, 13, 27 and 28 for the five they share in order.
    */
   public static final int[] STYLEABLE_4 = new int[]{2130968644, 2130968652, 2130968765, 2130968976, 2130969456, 2130969557};
   public static final int[] STYLEABLE_5 = new int[]{2130968908, 2130969013};
   /**
    * Eight ids with no named positions; 16842994 at position 0 is also the first entry of
    * STYLEABLE_127 and the middle entry of STYLEABLE_113.
    */
   public static final int[] STYLEABLE_6 = new int[]{16842994, 2130968701, 2130968702, 2130969125, 2130969126, 2130969215, 2130969417, 2130969419};
   /**
    * Holds the same six ids in the same order as STYLEABLE_108, but the two are separate array
    * objects. A final array field fixes only the reference, so any code can overwrite an element,
    * and that change is seen by every reader of that one array and not by the other.
    */
   public static final int[] STYLEABLE_7 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] STYLEABLE_8 = new int[]{16842960, 16843161};
   public static final int[] STYLEABLE_9 = new int[]{16843161, 16843849, 16843850, 16843851};
   /**
    * Eight ids, with the eight constants below naming positions 0 to 7, so every entry has a name.
    * These constants are compile-time int constants, so their values are copied into the code that
    * uses them when that code is compiled; changing a value here has no effect on that code until
    * it is recompiled.
    */
   public static final int[] STYLEABLE_10 = new int[]{16842964, 16843919, 16844096, 2130968888, 2130968909, 2130969115, 2130969116, 2130969447};
   public static final int STYLEABLE_10_ATTR_0 = 0;
   public static final int STYLEABLE_10_ATTR_1 = 1;
   public static final int STYLEABLE_10_ATTR_2 = 2;
   public static final int STYLEABLE_10_ATTR_3 = 3;
   public static final int STYLEABLE_10_ATTR_4 = 4;
   public static final int STYLEABLE_10_ATTR_5 = 5;
   public static final int STYLEABLE_10_ATTR_6 = 6;
   public static final int STYLEABLE_10_ATTR_7 = 7;
   /**
    * Four ids with no named positions; readers count positions 0 to 3 themselves.
    */
   public static final int[] STYLEABLE_11 = new int[]{2130969441, 2130969442, 2130969444, 2130969445};
   /**
    * Two ids; ATTR_0 selects 2130969113 and ATTR_1 selects 2130969114.
    */
   public static final int[] STYLEABLE_12 = new int[]{2130969113, 2130969114};
   public static final int STYLEABLE_12_ATTR_0 = 0;
   public static final int STYLEABLE_12_ATTR_1 = 1;
   public static final int[] STYLEABLE_13 = new int[]{16843033, 2130969432, 2130969545, 2130969546};
   public static final int[] STYLEABLE_14 = new int[]{16843074, 2130969541, 2130969542, 2130969543};
   public static final int[] STYLEABLE_15 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   /**
    * Twenty-two ids at positions 0 to 21. 2130968957 is at 16 here and at 12 in STYLEABLE_115,
    * which shares four of its ids, so an index taken from one array must not be used with the
    * other.
    */
   public static final int[] STYLEABLE_16 = new int[]{16842804, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968872, 2130968873, 2130968874, 2130968875, 2130968877, 2130968878, 2130968879, 2130968880, 2130968891, 2130968935, 2130968957, 2130968966, 2130969049, 2130969118, 2130969497, 2130969525};
   /**
    * A long list with no named positions. Because the ids are kept in rising order, inserting a
    * new id means putting it in its sorted place, which shifts the position of every id after it
    * for every reader that indexes by number.
    */
   public static final int[] STYLEABLE_17 = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968616, 2130968617, 2130968618, 2130968619, 2130968632, 2130968677, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968704, 2130968705, 2130968720, 2130968729, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968786, 2130968787, 2130968794, 2130968818, 2130968859, 2130968860, 2130968861, 2130968864, 2130968866, 2130968882, 2130968883, 2130968885, 2130968886, 2130968887, 2130968989, 2130969004, 2130969121, 2130969122, 2130969123, 2130969124, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969285, 2130969286, 2130969287, 2130969308, 2130969310, 2130969325, 2130969327, 2130969328, 2130969329, 2130969398, 2130969399, 2130969400, 2130969401, 2130969429, 2130969430, 2130969464, 2130969508, 2130969510, 2130969511, 2130969512, 2130969514, 2130969515, 2130969516, 2130969517, 2130969520, 2130969521, 2130969559, 2130969560, 2130969561, 2130969562, 2130969591, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609};
   public static final int[] STYLEABLE_18 = new int[]{2130968645, 2130968656, 2130968658, 2130968991, 2130969187, 2130969224, 2130969589};
   /**
    * Nine ids at positions 0 to 8; the constants below name positions 1 to 8 only, and position 0
    * (16843065) has no constant in this class.
    */
   public static final int[] STYLEABLE_19 = new int[]{16843065, 2130968981, 2130969008, 2130969196, 2130969410, 2130969412, 2130969569, 2130969572, 2130969574};
   /**
    * Value 1, the second entry, 2130968981; there is no ATTR_0 in this group.
    */
   public static final int STYLEABLE_19_ATTR_1 = 1;
   public static final int STYLEABLE_19_ATTR_2 = 2;
   public static final int STYLEABLE_19_ATTR_3 = 3;
   public static final int STYLEABLE_19_ATTR_4 = 4;
   public static final int STYLEABLE_19_ATTR_5 = 5;
   public static final int STYLEABLE_19_ATTR_6 = 6;
   public static final int STYLEABLE_19_ATTR_7 = 7;
   public static final int STYLEABLE_19_ATTR_8 = 8;
   /**
    * Eleven ids; its last three, 2130969279, 2130969281 and 2130969282 at positions 8 to 10, are
    * exactly the contents of STYLEABLE_53, where they sit at positions 0 to 2.
    */
   public static final int[] STYLEABLE_20 = new int[]{2130968654, 2130968888, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968984, 2130969279, 2130969281, 2130969282};
   public static final int[] STYLEABLE_21 = new int[]{2130968654, 2130968888, 2130969018, 2130969021, 2130969023, 2130969024, 2130969027, 2130969039, 2130969040, 2130969041, 2130969048, 2130969194};
   /**
    * Thirteen ids at positions 0 to 12; constants name 0 to 11, so the last entry, 2130969407 at
    * position 12, is reached only by the literal index 12.
    */
   public static final int[] STYLEABLE_22 = new int[]{16843840, 2130968654, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968671, 2130968672, 2130968673, 2130968971, 2130969404, 2130969407};
   public static final int STYLEABLE_22_ATTR_0 = 0;
   public static final int STYLEABLE_22_ATTR_1 = 1;
   public static final int STYLEABLE_22_ATTR_2 = 2;
   public static final int STYLEABLE_22_ATTR_3 = 3;
   public static final int STYLEABLE_22_ATTR_4 = 4;
   public static final int STYLEABLE_22_ATTR_5 = 5;
   public static final int STYLEABLE_22_ATTR_6 = 6;
   public static final int STYLEABLE_22_ATTR_7 = 7;
   public static final int STYLEABLE_22_ATTR_8 = 8;
   public static final int STYLEABLE_22_ATTR_9 = 9;
   public static final int STYLEABLE_22_ATTR_10 = 10;
   public static final int STYLEABLE_22_ATTR_11 = 11;
   /**
    * A single id at position 0, with no constant.
    */
   public static final int[] STYLEABLE_23 = new int[]{2130968620};
   /**
    * Thirteen ids with no named positions; its first two, 16843071 and 16843072, also appear
    * together in STYLEABLE_34, STYLEABLE_35, STYLEABLE_37 and STYLEABLE_120 at other positions.
    */
   public static final int[] STYLEABLE_24 = new int[]{16843071, 16843072, 2130968708, 2130968709, 2130968710, 2130968712, 2130968713, 2130968714, 2130968809, 2130968810, 2130968812, 2130968813, 2130968815};
   /**
    * Forty-two ids at positions 0 to 41. The constants below name every position except 38, so
    * STYLEABLE_25[STYLEABLE_25_ATTR_37] is 2130969338 and STYLEABLE_25[STYLEABLE_25_ATTR_39] is
    * 2130969407, while 2130969404 at position 38 has no constant.
    */
   public static final int[] STYLEABLE_25 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968723, 2130968724, 2130968727, 2130968728, 2130968730, 2130968731, 2130968732, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968745, 2130968746, 2130968747, 2130968749, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968900, 2130968982, 2130968994, 2130968998, 2130969338, 2130969404, 2130969407, 2130969414, 2130969522, 2130969526};
   public static final int STYLEABLE_25_ATTR_0 = 0;
   public static final int STYLEABLE_25_ATTR_1 = 1;
   public static final int STYLEABLE_25_ATTR_2 = 2;
   public static final int STYLEABLE_25_ATTR_3 = 3;
   public static final int STYLEABLE_25_ATTR_4 = 4;
   public static final int STYLEABLE_25_ATTR_5 = 5;
   public static final int STYLEABLE_25_ATTR_6 = 6;
   public static final int STYLEABLE_25_ATTR_7 = 7;
   public static final int STYLEABLE_25_ATTR_8 = 8;
   public static final int STYLEABLE_25_ATTR_9 = 9;
   public static final int STYLEABLE_25_ATTR_10 = 10;
   public static final int STYLEABLE_25_ATTR_11 = 11;
   public static final int STYLEABLE_25_ATTR_12 = 12;
   public static final int STYLEABLE_25_ATTR_13 = 13;
   public static final int STYLEABLE_25_ATTR_14 = 14;
   public static final int STYLEABLE_25_ATTR_15 = 15;
   public static final int STYLEABLE_25_ATTR_16 = 16;
   public static final int STYLEABLE_25_ATTR_17 = 17;
   public static final int STYLEABLE_25_ATTR_18 = 18;
   public static final int STYLEABLE_25_ATTR_19 = 19;
   public static final int STYLEABLE_25_ATTR_20 = 20;
   public static final int STYLEABLE_25_ATTR_21 = 21;
   public static final int STYLEABLE_25_ATTR_22 = 22;
   public static final int STYLEABLE_25_ATTR_23 = 23;
   public static final int STYLEABLE_25_ATTR_24 = 24;
   public static final int STYLEABLE_25_ATTR_25 = 25;
   public static final int STYLEABLE_25_ATTR_26 = 26;
   public static final int STYLEABLE_25_ATTR_27 = 27;
   public static final int STYLEABLE_25_ATTR_28 = 28;
   public static final int STYLEABLE_25_ATTR_29 = 29;
   public static final int STYLEABLE_25_ATTR_30 = 30;
   public static final int STYLEABLE_25_ATTR_31 = 31;
   public static final int STYLEABLE_25_ATTR_32 = 32;
   public static final int STYLEABLE_25_ATTR_33 = 33;
   public static final int STYLEABLE_25_ATTR_34 = 34;
   public static final int STYLEABLE_25_ATTR_35 = 35;
   public static final int STYLEABLE_25_ATTR_36 = 36;
   public static final int STYLEABLE_25_ATTR_37 = 37;
   /**
    * The value stays 39, not 38, because each value is the position of its entry in the array and
    * not a count of the constants declared so far.
    */
   public static final int STYLEABLE_25_ATTR_39 = 39;
   public static final int STYLEABLE_25_ATTR_40 = 40;
   public static final int STYLEABLE_25_ATTR_41 = 41;
   /**
    * Seven ids, all named by the constants below. STYLEABLE_68 repeats 2130969402 and 2130969421,
    * but at positions 1 and 2 rather than 4 and 6, so STYLEABLE_26_ATTR_4 and STYLEABLE_68_ATTR_1
    * select the same id from different arrays.
    */
   public static final int[] STYLEABLE_26 = new int[]{2130968722, 2130968741, 2130968742, 2130968743, 2130969402, 2130969420, 2130969421};
   public static final int STYLEABLE_26_ATTR_0 = 0;
   public static final int STYLEABLE_26_ATTR_1 = 1;
   public static final int STYLEABLE_26_ATTR_2 = 2;
   public static final int STYLEABLE_26_ATTR_3 = 3;
   public static final int STYLEABLE_26_ATTR_4 = 4;
   public static final int STYLEABLE_26_ATTR_5 = 5;
   public static final int STYLEABLE_26_ATTR_6 = 6;
   /**
    * Three ids, each named; ATTR_2 selects 2130969012, the last entry.
    */
   public static final int[] STYLEABLE_27 = new int[]{2130969009, 2130969011, 2130969012};
   public static final int STYLEABLE_27_ATTR_0 = 0;
   public static final int STYLEABLE_27_ATTR_1 = 1;
   public static final int STYLEABLE_27_ATTR_2 = 2;
   /**
    * Two ids, both named; ATTR_1 selects 2130968757.
    */
   public static final int[] STYLEABLE_28 = new int[]{2130968754, 2130968757};
   public static final int STYLEABLE_28_ATTR_0 = 0;
   public static final int STYLEABLE_28_ATTR_1 = 1;
   /**
    * Three ids, all named. 2130969179 at position 1 here is the only entry of STYLEABLE_94, where
    * its constant is 0.
    */
   public static final int[] STYLEABLE_29 = new int[]{2130968755, 2130969179, 2130969403};
   public static final int STYLEABLE_29_ATTR_0 = 0;
   public static final int STYLEABLE_29_ATTR_1 = 1;
   public static final int STYLEABLE_29_ATTR_2 = 2;
   /**
    * Seventeen ids at positions 0 to 16 with no named positions; 2130969547 also appears in
    * STYLEABLE_0 and STYLEABLE_119.
    */
   public static final int[] STYLEABLE_30 = new int[]{2130968769, 2130968770, 2130968816, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130969190, 2130969393, 2130969395, 2130969448, 2130969547, 2130969548, 2130969558};
   public static final int[] STYLEABLE_31 = new int[]{2130969057, 2130969058};
   /**
    * Five ids with no named positions; 16843173 at position 0 is also the first entry of
    * STYLEABLE_51.
    */
   public static final int[] STYLEABLE_32 = new int[]{16843173, 16843551, 16844359, 2130968621, 2130969045};
   public static final int[] STYLEABLE_33 = new int[]{16843015, 2130968699, 2130968706, 2130968707};
   /**
    * A long list with no named positions. Its first thirteen entries match those of STYLEABLE_37,
    * but STYLEABLE_37 adds 16843189 and 16843190 after 16843072, so 16843551 is at position 13
    * here and at 15 there.
    */
   public static final int[] STYLEABLE_34 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968660, 2130968661, 2130968662, 2130968716, 2130968799, 2130968871, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969209, 2130969210, 2130969293, 2130969300, 2130969578, 2130969580, 2130969592};
   /**
    * Shares a long run of ids with STYLEABLE_34 and STYLEABLE_37 but starts differently, with
    * 16842965 to 16842969 early on, so positions in the shared run do not carry over between these
    * arrays.
    */
   public static final int[] STYLEABLE_35 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968660, 2130968661, 2130968662, 2130968716, 2130968796, 2130968799, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130969051, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969112};
   public static final int[] STYLEABLE_36 = new int[]{2130968801, 2130969306};
   /**
    * Compared with STYLEABLE_34, this array adds 16843189, 16843190 and 2130968858 and ends at
    * 2130969580 without 2130969592, so every position after index 12 is shifted by two and, after
    * 2130968858, by three.
    */
   public static final int[] STYLEABLE_37 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968660, 2130968661, 2130968662, 2130968716, 2130968799, 2130968858, 2130968871, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969209, 2130969210, 2130969293, 2130969300, 2130969578, 2130969580};
   public static final int[] STYLEABLE_38 = new int[]{2130969044, 2130969446};
   public static final int[] STYLEABLE_39 = new int[]{16842931, 2130969054, 2130969055, 2130969056, 2130969101, 2130969110, 2130969111};
   /**
    * Nine ids with no named positions, all rising from 2130968631 to 2130968848.
    */
   public static final int[] STYLEABLE_40 = new int[]{2130968631, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968847, 2130968848};
   public static final int[] STYLEABLE_41 = new int[]{2130968629, 2130968630, 2130968659, 2130968772, 2130968876, 2130968970, 2130969428, 2130969529};
   /**
    * Six ids with no named positions; 2130968888 at position 1 is one of the ids shared most
    * widely across these tables.
    */
   public static final int[] STYLEABLE_42 = new int[]{2130968768, 2130968888, 2130968918, 2130968982, 2130969414, 2130969418};
   /**
    * Two ids, both named. STYLEABLE_45 holds only 2130968663, the first entry here, so ATTR_0 of
    * both arrays is 0 and selects the same id.
    */
   public static final int[] STYLEABLE_43 = new int[]{2130968663, 2130968664};
   public static final int STYLEABLE_43_ATTR_0 = 0;
   public static final int STYLEABLE_43_ATTR_1 = 1;
   /**
    * Seventeen ids at positions 0 to 16 with no named positions; 2130969404 and 2130969407 sit
    * together at 13 and 14, the pair that STYLEABLE_74 holds alone.
    */
   public static final int[] STYLEABLE_44 = new int[]{16842766, 2130968654, 2130968655, 2130968676, 2130968888, 2130968900, 2130968925, 2130968926, 2130968982, 2130968992, 2130969189, 2130969316, 2130969338, 2130969404, 2130969407, 2130969414, 2130969586};
   public static final int[] STYLEABLE_45 = new int[]{2130968663};
   public static final int STYLEABLE_45_ATTR_0 = 0;
   /**
    * Two ids, both named by the constants below.
    */
   public static final int[] STYLEABLE_46 = new int[]{2130969035, 2130969119};
   public static final int STYLEABLE_46_ATTR_0 = 0;
   public static final int STYLEABLE_46_ATTR_1 = 1;
   public static final int[] STYLEABLE_47 = new int[]{2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964};
   /**
    * Ten ids; the first five come before 2130968956, keeping the whole list in rising order.
    */
   public static final int[] STYLEABLE_48 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968956, 2130968965, 2130968966, 2130968967, 2130969585};
   /**
    * Three ids, all named; ATTR_2 selects 2130968968.
    */
   public static final int[] STYLEABLE_49 = new int[]{16843017, 16843264, 2130968968};
   public static final int STYLEABLE_49_ATTR_0 = 0;
   public static final int STYLEABLE_49_ATTR_1 = 1;
   public static final int STYLEABLE_49_ATTR_2 = 2;
   /**
    * Twelve ids with no named positions.
    */
   public static final int[] STYLEABLE_50 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static final int[] STYLEABLE_51 = new int[]{16843173, 16844052};
   public static final int[] STYLEABLE_52 = new int[]{2130968623, 2130968693, 2130968817, 2130968837, 2130969275, 2130969339, 2130969345, 2130969388, 2130969594};
   public static final int[] STYLEABLE_53 = new int[]{2130969279, 2130969281, 2130969282};
   /**
    * Eighteen ids; 16843551 to 16843560 fill positions 0 to 9. STYLEABLE_121 holds the same run
    * from 16843552 onward, so each of those ids is one position lower there.
    */
   public static final int[] STYLEABLE_54 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968839, 2130968969, 2130969209, 2130969211, 2130969578, 2130969580};
   /**
    * Twenty ids. STYLEABLE_57 matches this list through position 15, but from position 16 on it
    * holds 2130969595 to 2130969598 where this one holds 2130969596 to 2130969599, so index 16
    * selects a different id in each.
    */
   public static final int[] STYLEABLE_55 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968839, 2130968969, 2130969209, 2130969211, 2130969578, 2130969580, 2130969596, 2130969597, 2130969598, 2130969599};
   public static final int[] STYLEABLE_56 = new int[]{2130968839, 2130968871, 2130968969, 2130969042, 2130969211, 2130969293, 2130969295, 2130969296, 2130969297, 2130969298, 2130969422, 2130969578};
   /**
    * Twenty ids; see STYLEABLE_55 for the four final positions that differ between the two lists.
    */
   public static final int[] STYLEABLE_57 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968839, 2130968969, 2130969209, 2130969211, 2130969578, 2130969580, 2130969595, 2130969596, 2130969597, 2130969598};
   /**
    * Ten ids with no named positions, starting at 2130968969, which also appears in STYLEABLE_54
    * to STYLEABLE_58.
    */
   public static final int[] STYLEABLE_58 = new int[]{2130968969, 2130969211, 2130969212, 2130969213, 2130969226, 2130969228, 2130969229, 2130969582, 2130969583, 2130969584};
   /**
    * A long list with no named positions; it has no 2130969090, so everything after 2130969089 is
    * one position lower than the same id would be in a list that included it.
    */
   public static final int[] STYLEABLE_59 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968660, 2130968661, 2130968662, 2130968716, 2130968799, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969188, 2130969192, 2130969195, 2130969199};
   public static final int[] STYLEABLE_60 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968863, 2130968865, 2130969193, 2130969413};
   public static final int[] STYLEABLE_61 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static final int[] STYLEABLE_62 = new int[]{2130969006, 2130969010};
   public static final int[] STYLEABLE_63 = new int[]{16843436, 16843437};
   public static final int[] STYLEABLE_64 = new int[]{2130968647, 2130968648, 2130968649, 2130968650};
   public static final int[] STYLEABLE_65 = new int[]{2130969156, 2130969157, 2130969158, 2130969159, 2130969160};
   /**
    * A single id with a named position 0.
    */
   public static final int[] STYLEABLE_66 = new int[]{16843296};
   public static final int STYLEABLE_66_ATTR_0 = 0;
   /**
    * Twenty-one ids at positions 0 to 20. Constants name 0 to 16, 19 and 20, so 2130969338 at 17
    * and 2130969404 at 18 have no constant, and STYLEABLE_67[STYLEABLE_67_ATTR_19] is 2130969407.
    */
   public static final int[] STYLEABLE_67 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655, 2130968825, 2130968888, 2130968993, 2130968995, 2130968996, 2130968997, 2130968999, 2130969000, 2130969338, 2130969404, 2130969407, 2130969449, 2130969450};
   public static final int STYLEABLE_67_ATTR_0 = 0;
   public static final int STYLEABLE_67_ATTR_1 = 1;
   public static final int STYLEABLE_67_ATTR_2 = 2;
   public static final int STYLEABLE_67_ATTR_3 = 3;
   public static final int STYLEABLE_67_ATTR_4 = 4;
   public static final int STYLEABLE_67_ATTR_5 = 5;
   public static final int STYLEABLE_67_ATTR_6 = 6;
   public static final int STYLEABLE_67_ATTR_7 = 7;
   public static final int STYLEABLE_67_ATTR_8 = 8;
   public static final int STYLEABLE_67_ATTR_9 = 9;
   public static final int STYLEABLE_67_ATTR_10 = 10;
   public static final int STYLEABLE_67_ATTR_11 = 11;
   public static final int STYLEABLE_67_ATTR_12 = 12;
   public static final int STYLEABLE_67_ATTR_13 = 13;
   public static final int STYLEABLE_67_ATTR_14 = 14;
   public static final int STYLEABLE_67_ATTR_15 = 15;
   public static final int STYLEABLE_67_ATTR_16 = 16;
   /**
    * Value 19 directly follows ATTR_16, because each value marks an array position rather than
    * counting constants.
    */
   public static final int STYLEABLE_67_ATTR_19 = 19;
   public static final int STYLEABLE_67_ATTR_20 = 20;
   /**
    * Three ids, all named; compare STYLEABLE_26, which shares two of them at other positions.
    */
   public static final int[] STYLEABLE_68 = new int[]{2130968721, 2130969402, 2130969421};
   public static final int STYLEABLE_68_ATTR_0 = 0;
   public static final int STYLEABLE_68_ATTR_1 = 1;
   public static final int STYLEABLE_68_ATTR_2 = 2;
   /**
    * Ten ids at positions 0 to 9. Constants name 1 to 4 and 6 to 9, so 16843277 at 0 and
    * 2130969223 at 5 have no named positions.
    */
   public static final int[] STYLEABLE_69 = new int[]{16843277, 2130968849, 2130968850, 2130968851, 2130968852, 2130969223, 2130969326, 2130969610, 2130969611, 2130969612};
   public static final int STYLEABLE_69_ATTR_1 = 1;
   public static final int STYLEABLE_69_ATTR_2 = 2;
   public static final int STYLEABLE_69_ATTR_3 = 3;
   public static final int STYLEABLE_69_ATTR_4 = 4;
   public static final int STYLEABLE_69_ATTR_6 = 6;
   public static final int STYLEABLE_69_ATTR_7 = 7;
   public static final int STYLEABLE_69_ATTR_8 = 8;
   public static final int STYLEABLE_69_ATTR_9 = 9;
   /**
    * Ten ids, all named. 16843191 to 16843194 sit at positions 0 to 3 here but at 1 to 4 in
    * STYLEABLE_67, so STYLEABLE_70_ATTR_0 and STYLEABLE_67_ATTR_1 select the same id.
    */
   public static final int[] STYLEABLE_70 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969019, 2130969028, 2130969029, 2130969036, 2130969037, 2130969041};
   public static final int STYLEABLE_70_ATTR_0 = 0;
   public static final int STYLEABLE_70_ATTR_1 = 1;
   public static final int STYLEABLE_70_ATTR_2 = 2;
   public static final int STYLEABLE_70_ATTR_3 = 3;
   public static final int STYLEABLE_70_ATTR_4 = 4;
   public static final int STYLEABLE_70_ATTR_5 = 5;
   public static final int STYLEABLE_70_ATTR_6 = 6;
   public static final int STYLEABLE_70_ATTR_7 = 7;
   public static final int STYLEABLE_70_ATTR_8 = 8;
   public static final int STYLEABLE_70_ATTR_9 = 9;
   /**
    * Twelve ids with no named positions; 2130968723 and 2130968727 also appear in STYLEABLE_25 at
    * positions 7 and 9.
    */
   public static final int[] STYLEABLE_71 = new int[]{16843237, 2130968711, 2130968723, 2130968725, 2130968726, 2130968727, 2130969338, 2130969404, 2130969407, 2130969443, 2130969449, 2130969450};
   /**
    * Holds the same two ids as STYLEABLE_73 and has its own constants with the same values, 0 and
    * 1.
    */
   public static final int[] STYLEABLE_72 = new int[]{2130968706, 2130969587};
   public static final int STYLEABLE_72_ATTR_0 = 0;
   public static final int STYLEABLE_72_ATTR_1 = 1;
   /**
    * A separate array object with the same contents as STYLEABLE_72; a write to one is not seen
    * through the other.
    */
   public static final int[] STYLEABLE_73 = new int[]{2130968706, 2130969587};
   public static final int STYLEABLE_73_ATTR_0 = 0;
   public static final int STYLEABLE_73_ATTR_1 = 1;
   /**
    * Two ids, both named; they also appear as a pair in STYLEABLE_25, STYLEABLE_102 and
    * STYLEABLE_117 at higher positions.
    */
   public static final int[] STYLEABLE_74 = new int[]{2130969404, 2130969407};
   public static final int STYLEABLE_74_ATTR_0 = 0;
   public static final int STYLEABLE_74_ATTR_1 = 1;
   /**
    * Three ids, all named. It differs from STYLEABLE_76 only at position 0, so ATTR_1 and ATTR_2
    * select the same ids in both.
    */
   public static final int[] STYLEABLE_75 = new int[]{16843958, 16844159, 2130969118};
   public static final int STYLEABLE_75_ATTR_0 = 0;
   public static final int STYLEABLE_75_ATTR_1 = 1;
   public static final int STYLEABLE_75_ATTR_2 = 2;
   /**
    * Same last two ids as STYLEABLE_75; only position 0 differs, holding 16842804 here.
    */
   public static final int[] STYLEABLE_76 = new int[]{16842804, 16844159, 2130969118};
   public static final int STYLEABLE_76_ATTR_0 = 0;
   public static final int STYLEABLE_76_ATTR_1 = 1;
   public static final int STYLEABLE_76_ATTR_2 = 2;
   /**
    * Two ids with no named positions.
    */
   public static final int[] STYLEABLE_77 = new int[]{2130968756, 2130969043};
   /**
    * A single id with a named position 0.
    */
   public static final int[] STYLEABLE_78 = new int[]{2130969218};
   public static final int STYLEABLE_78_ATTR_0 = 0;
   /**
    * Six ids with no named positions; all except 16842766's neighbours 16843230 to 16843232 also
    * appear in STYLEABLE_80.
    */
   public static final int[] STYLEABLE_79 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   /**
    * Twenty-three ids with no named positions; it contains 16842766, 16842960 and 16843156 from
    * STYLEABLE_79 at positions 1, 2 and 4.
    */
   public static final int[] STYLEABLE_80 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968622, 2130968802, 2130968999, 2130969000, 2130969225, 2130969411, 2130969564};
   public static final int[] STYLEABLE_81 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969314, 2130969451};
   public static final int[] STYLEABLE_82 = new int[]{2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205};
   public static final int[] STYLEABLE_83 = new int[]{2130968624, 2130968871, 2130969208, 2130969210, 2130969293, 2130969578};
   /**
    * Two ids with no named positions.
    */
   public static final int[] STYLEABLE_84 = new int[]{2130969227, 2130969230};
   public static final int[] STYLEABLE_85 = new int[]{2130968627, 2130968838, 2130969051, 2130969206, 2130969209, 2130969415};
   public static final int[] STYLEABLE_86 = new int[]{2130968853, 2130969052};
   public static final int[] STYLEABLE_87 = new int[]{2130969494, 2130969495, 2130969496};
   /**
    * Twenty-three ids at positions 0 to 22 with no named positions; 2130969404 and 2130969407 fill
    * the last two.
    */
   public static final int[] STYLEABLE_88 = new int[]{16842964, 16842973, 16843039, 2130968888, 2130968975, 2130969018, 2130969020, 2130969022, 2130969023, 2130969024, 2130969025, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969038, 2130969041, 2130969194, 2130969404, 2130969407};
   public static final int[] STYLEABLE_89 = new int[]{2130968753, 2130969493};
   /**
    * Twelve ids with no named positions.
    */
   public static final int[] STYLEABLE_90 = new int[]{2130968868, 2130968869, 2130968870, 2130969117, 2130969184, 2130969191, 2130969214, 2130969221, 2130969231, 2130969565, 2130969566, 2130969567};
   public static final int[] STYLEABLE_91 = new int[]{16843126, 16843465, 2130969274};
   public static final int[] STYLEABLE_92 = new int[]{2130969440};
   public static final int[] STYLEABLE_93 = new int[]{16842972, 16843551, 2130969090, 2130969209, 2130969592};
   /**
    * A single id with a named position 0; see STYLEABLE_29, which holds it at position 1.
    */
   public static final int[] STYLEABLE_94 = new int[]{2130969179};
   public static final int STYLEABLE_94_ATTR_0 = 0;
   public static final int[] STYLEABLE_95 = new int[]{2130969197, 2130969588};
   public static final int[] STYLEABLE_96 = new int[]{2130969278, 2130969284};
   /**
    * Twelve ids with no named positions.
    */
   public static final int[] STYLEABLE_97 = new int[]{16842948, 16842987, 16842993, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130969053, 2130969337, 2130969427, 2130969433};
   public static final int[] STYLEABLE_98 = new int[]{2130969014};
   /**
    * A single id with a named position 0.
    */
   public static final int[] STYLEABLE_99 = new int[]{2130968670};
   public static final int STYLEABLE_99_ATTR_0 = 0;
   /**
    * Seventeen ids with no named positions; 16843296 at position 2 is the only id of STYLEABLE_66.
    */
   public static final int[] STYLEABLE_100 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968758, 2130968795, 2130968854, 2130968972, 2130969001, 2130969050, 2130969322, 2130969323, 2130969396, 2130969397, 2130969452, 2130969460, 2130969593};
   /**
    * Ten ids, all named by the constants below, in rising order from 2130968820 to 2130968830.
    */
   public static final int[] STYLEABLE_101 = new int[]{2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830};
   public static final int STYLEABLE_101_ATTR_0 = 0;
   public static final int STYLEABLE_101_ATTR_1 = 1;
   public static final int STYLEABLE_101_ATTR_2 = 2;
   public static final int STYLEABLE_101_ATTR_3 = 3;
   public static final int STYLEABLE_101_ATTR_4 = 4;
   public static final int STYLEABLE_101_ATTR_5 = 5;
   public static final int STYLEABLE_101_ATTR_6 = 6;
   public static final int STYLEABLE_101_ATTR_7 = 7;
   public static final int STYLEABLE_101_ATTR_8 = 8;
   public static final int STYLEABLE_101_ATTR_9 = 9;
   /**
    * Eleven ids at positions 0 to 10. Constants name 0 to 6, 9 and 10, so 2130969404 and
    * 2130969407 at 7 and 8 have no named positions, and ATTR_9 selects 2130969449.
    */
   public static final int[] STYLEABLE_102 = new int[]{2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130969404, 2130969407, 2130969449, 2130969450};
   public static final int STYLEABLE_102_ATTR_0 = 0;
   public static final int STYLEABLE_102_ATTR_1 = 1;
   public static final int STYLEABLE_102_ATTR_2 = 2;
   public static final int STYLEABLE_102_ATTR_3 = 3;
   public static final int STYLEABLE_102_ATTR_4 = 4;
   public static final int STYLEABLE_102_ATTR_5 = 5;
   public static final int STYLEABLE_102_ATTR_6 = 6;
   /**
    * Value 9 directly follows ATTR_6, because positions 7 and 8 have no constant.
    */
   public static final int STYLEABLE_102_ATTR_9 = 9;
   public static final int STYLEABLE_102_ATTR_10 = 10;
   /**
    * Twenty-two ids with no named positions.
    */
   public static final int[] STYLEABLE_103 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130968973, 2130968974, 2130969046, 2130969047, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969538, 2130969539, 2130969540, 2130969544, 2130969569, 2130969570, 2130969571, 2130969573};
   public static final int[] STYLEABLE_104 = new int[]{2130969424, 2130969425, 2130969426};
   /**
    * Eight ids, all named by the constants below; ATTR_7 selects the last entry, 2130969185.
    */
   public static final int[] STYLEABLE_105 = new int[]{16843039, 2130968610, 2130968625, 2130968651, 2130968654, 2130968655, 2130968888, 2130969185};
   public static final int STYLEABLE_105_ATTR_0 = 0;
   public static final int STYLEABLE_105_ATTR_1 = 1;
   public static final int STYLEABLE_105_ATTR_2 = 2;
   public static final int STYLEABLE_105_ATTR_3 = 3;
   public static final int STYLEABLE_105_ATTR_4 = 4;
   public static final int STYLEABLE_105_ATTR_5 = 5;
   public static final int STYLEABLE_105_ATTR_6 = 6;
   public static final int STYLEABLE_105_ATTR_7 = 7;
   /**
    * Five ids with no named positions.
    */
   public static final int[] STYLEABLE_106 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969309};
   public static final int[] STYLEABLE_107 = new int[]{16842960, 2130968800};
   /**
    * Same contents as STYLEABLE_7, as a separate array object.
    */
   public static final int[] STYLEABLE_108 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] STYLEABLE_109 = new int[]{16843161};
   public static final int[] STYLEABLE_110 = new int[]{2130968855};
   /**
    * Fourteen ids with no named positions.
    */
   public static final int[] STYLEABLE_111 = new int[]{16843044, 16843045, 16843074, 2130969416, 2130969431, 2130969462, 2130969463, 2130969465, 2130969535, 2130969536, 2130969537, 2130969568, 2130969575, 2130969576};
   public static final int[] STYLEABLE_112 = new int[]{2130969587};
   public static final int[] STYLEABLE_113 = new int[]{16842754, 16842994, 16843087};
   /**
    * Twenty-six ids with no named positions. The list goes from 2130969488 to 2130969490, so
    * positions 23 to 25 hold 2130969490 to 2130969492.
    */
   public static final int[] STYLEABLE_114 = new int[]{2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969490, 2130969491, 2130969492};
   /**
    * Sixteen ids at positions 0 to 15. Constants name 0 to 10, 12 and 14, so 16844165 at 11,
    * 2130968966 at 13 and 2130969525 at 15 have no named positions.
    */
   public static final int[] STYLEABLE_115 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968957, 2130968966, 2130969497, 2130969525};
   public static final int STYLEABLE_115_ATTR_0 = 0;
   public static final int STYLEABLE_115_ATTR_1 = 1;
   public static final int STYLEABLE_115_ATTR_2 = 2;
   public static final int STYLEABLE_115_ATTR_3 = 3;
   public static final int STYLEABLE_115_ATTR_4 = 4;
   public static final int STYLEABLE_115_ATTR_5 = 5;
   public static final int STYLEABLE_115_ATTR_6 = 6;
   public static final int STYLEABLE_115_ATTR_7 = 7;
   public static final int STYLEABLE_115_ATTR_8 = 8;
   public static final int STYLEABLE_115_ATTR_9 = 9;
   public static final int STYLEABLE_115_ATTR_10 = 10;
   /**
    * Value 12 follows ATTR_10 directly, because position 11 has no constant.
    */
   public static final int STYLEABLE_115_ATTR_12 = 12;
   public static final int STYLEABLE_115_ATTR_14 = 14;
   /**
    * A single id with a named position 0.
    */
   public static final int[] STYLEABLE_116 = new int[]{2130969523};
   public static final int STYLEABLE_116_ATTR_0 = 0;
   /**
    * Sixty-three ids at positions 0 to 62. Constants name 0 to 52 and 55 to 62, so 2130969404 at
    * 53 and 2130969407 at 54 have no named positions, and ATTR_55 selects 2130969435.
    */
   public static final int[] STYLEABLE_117 = new int[]{16842766, 16842906, 16843088, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968910, 2130968977, 2130968978, 2130968979, 2130968980, 2130968985, 2130968986, 2130968987, 2130968988, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969303, 2130969304, 2130969305, 2130969311, 2130969312, 2130969313, 2130969404, 2130969407, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969457, 2130969458, 2130969459};
   public static final int STYLEABLE_117_ATTR_0 = 0;
   public static final int STYLEABLE_117_ATTR_1 = 1;
   public static final int STYLEABLE_117_ATTR_2 = 2;
   public static final int STYLEABLE_117_ATTR_3 = 3;
   public static final int STYLEABLE_117_ATTR_4 = 4;
   public static final int STYLEABLE_117_ATTR_5 = 5;
   public static final int STYLEABLE_117_ATTR_6 = 6;
   public static final int STYLEABLE_117_ATTR_7 = 7;
   public static final int STYLEABLE_117_ATTR_8 = 8;
   public static final int STYLEABLE_117_ATTR_9 = 9;
   public static final int STYLEABLE_117_ATTR_10 = 10;
   public static final int STYLEABLE_117_ATTR_11 = 11;
   public static final int STYLEABLE_117_ATTR_12 = 12;
   public static final int STYLEABLE_117_ATTR_13 = 13;
   public static final int STYLEABLE_117_ATTR_14 = 14;
   public static final int STYLEABLE_117_ATTR_15 = 15;
   public static final int STYLEABLE_117_ATTR_16 = 16;
   public static final int STYLEABLE_117_ATTR_17 = 17;
   public static final int STYLEABLE_117_ATTR_18 = 18;
   public static final int STYLEABLE_117_ATTR_19 = 19;
   public static final int STYLEABLE_117_ATTR_20 = 20;
   public static final int STYLEABLE_117_ATTR_21 = 21;
   public static final int STYLEABLE_117_ATTR_22 = 22;
   public static final int STYLEABLE_117_ATTR_23 = 23;
   public static final int STYLEABLE_117_ATTR_24 = 24;
   public static final int STYLEABLE_117_ATTR_25 = 25;
   public static final int STYLEABLE_117_ATTR_26 = 26;
   public static final int STYLEABLE_117_ATTR_27 = 27;
   public static final int STYLEABLE_117_ATTR_28 = 28;
   public static final int STYLEABLE_117_ATTR_29 = 29;
   public static final int STYLEABLE_117_ATTR_30 = 30;
   public static final int STYLEABLE_117_ATTR_31 = 31;
   public static final int STYLEABLE_117_ATTR_32 = 32;
   public static final int STYLEABLE_117_ATTR_33 = 33;
   public static final int STYLEABLE_117_ATTR_34 = 34;
   public static final int STYLEABLE_117_ATTR_35 = 35;
   public static final int STYLEABLE_117_ATTR_36 = 36;
   public static final int STYLEABLE_117_ATTR_37 = 37;
   public static final int STYLEABLE_117_ATTR_38 = 38;
   public static final int STYLEABLE_117_ATTR_39 = 39;
   public static final int STYLEABLE_117_ATTR_40 = 40;
   public static final int STYLEABLE_117_ATTR_41 = 41;
   public static final int STYLEABLE_117_ATTR_42 = 42;
   public static final int STYLEABLE_117_ATTR_43 = 43;
   public static final int STYLEABLE_117_ATTR_44 = 44;
   public static final int STYLEABLE_117_ATTR_45 = 45;
   public static final int STYLEABLE_117_ATTR_46 = 46;
   public static final int STYLEABLE_117_ATTR_47 = 47;
   public static final int STYLEABLE_117_ATTR_48 = 48;
   public static final int STYLEABLE_117_ATTR_49 = 49;
   public static final int STYLEABLE_117_ATTR_50 = 50;
   public static final int STYLEABLE_117_ATTR_51 = 51;
   public static final int STYLEABLE_117_ATTR_52 = 52;
   /**
    * Value 55 follows ATTR_52, because positions 53 and 54 have no constants.
    */
   public static final int STYLEABLE_117_ATTR_55 = 55;
   public static final int STYLEABLE_117_ATTR_56 = 56;
   public static final int STYLEABLE_117_ATTR_57 = 57;
   public static final int STYLEABLE_117_ATTR_58 = 58;
   public static final int STYLEABLE_117_ATTR_59 = 59;
   public static final int STYLEABLE_117_ATTR_60 = 60;
   public static final int STYLEABLE_117_ATTR_61 = 61;
   public static final int STYLEABLE_117_ATTR_62 = 62;
   /**
    * Three ids, all named; 16842804 at position 0 also starts STYLEABLE_15, STYLEABLE_16 and
    * STYLEABLE_76.
    */
   public static final int[] STYLEABLE_118 = new int[]{16842804, 2130968898, 2130968899};
   public static final int STYLEABLE_118_ATTR_0 = 0;
   public static final int STYLEABLE_118_ATTR_1 = 1;
   public static final int STYLEABLE_118_ATTR_2 = 2;
   /**
    * Thirty ids with no named positions. The run 2130968803 to 2130968808 sits at positions 5 to
    * 10 here but at 3 to 8 in STYLEABLE_0.
    */
   public static final int[] STYLEABLE_119 = new int[]{16842927, 16843072, 2130968700, 2130968766, 2130968767, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130969136, 2130969137, 2130969186, 2130969194, 2130969216, 2130969217, 2130969309, 2130969453, 2130969454, 2130969455, 2130969547, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556};
   /**
    * Seven ids with no named positions; the last, 2130968654, is the first id above the 1684xxxxx
    * entries, as the rising order requires.
    */
   public static final int[] STYLEABLE_120 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968654};
   /**
    * Eleven ids, matching STYLEABLE_54 positions 1 to 11 moved down to positions 0 to 10.
    */
   public static final int[] STYLEABLE_121 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
   /**
    * Eleven ids with no named positions.
    */
   public static final int[] STYLEABLE_122 = new int[]{16842960, 2130968638, 2130968797, 2130968798, 2130968884, 2130969052, 2130969207, 2130969293, 2130969434, 2130969577, 2130969579};
   public static final int[] STYLEABLE_123 = new int[]{2130968800, 2130969331, 2130969332, 2130969333, 2130969334};
   /**
    * Five ids with no named positions.
    */
   public static final int[] STYLEABLE_124 = new int[]{16842752, 16842970, 2130969280, 2130969283, 2130969527};
   /**
    * Three ids with no named positions; 2130968654 and 2130968655 are also adjacent in
    * STYLEABLE_44, STYLEABLE_67 and STYLEABLE_105.
    */
   public static final int[] STYLEABLE_125 = new int[]{16842964, 2130968654, 2130968655};
   /**
    * A single id at position 0, with no constant.
    */
   public static final int[] STYLEABLE_126 = new int[]{16842948};
   /**
    * Three ids with no named positions; 16842994 at position 1 also sits at position 0 of
    * STYLEABLE_6 and position 1 of STYLEABLE_113.
    */
   public static final int[] STYLEABLE_127 = new int[]{16842960, 16842994, 16842995};
}
