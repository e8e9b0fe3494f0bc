/*
 * Declares a read-only map from integer keys to typed values (boolean, int, double, string or a
 * nested map) that can also be walked entry by entry, where each entry reports its type.
 */
package app.values

public interface VariantMap : Iterable<VariantMap.Entry> {

	public val count: Int

	public fun getBoolean(key: Int): Boolean
	public fun getInt(key: Int): Int
	public fun getDouble(key: Int): Double
	public fun getString(key: Int): String
	public fun hasKey(key: Int): Boolean
	public fun getMap(key: Int): VariantMap

	public enum class ValueType {
		BOOL,
		INT,
		DOUBLE,
		STRING,
		MAP,
	}

	public interface Entry {
		public val key: Int
		public val type: ValueType
		public fun getBooleanValue(): Boolean
		public fun getIntValue(): Int
		public fun getDoubleValue(): Double
		public fun getStringValue(): String
		public fun getChild(): VariantMap
	}

	public companion object {
		/**
		 * Shared through getRange(); covers 65536 keys, 0 through 65535.
		 */
		private val range = 0..65535

		public fun getRange(): IntRange = range
	}
}
