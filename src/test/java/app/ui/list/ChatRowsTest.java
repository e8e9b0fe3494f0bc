package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import java.util.List;
import message.AvatarMessage;
import message.StatusMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import res.Dimens;
import res.Ids;
import spacing.SpacerToggle;

@RunWith(RobolectricTestRunner.class)
public class ChatRowsTest {

  private static View inflate(ViewHolderFactory<?> factory) {
    FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    return LayoutInflater.from(parent.getContext()).inflate(factory.getLayoutId(), parent, false);
  }

  private static void assertStatus(View row, float alpha, int badge, String label) {
    assertEquals(alpha, row.findViewById(Ids.messageText).getAlpha(), 0f);
    assertEquals(badge, row.findViewById(Ids.statusContainer).getVisibility());
    assertEquals(label, ((TextView) row.findViewById(Ids.statusText)).getText().toString());
  }

  @Test
  public void statusRowBindsTextAndStatus() {
    StatusViewHolder.Factory factory = new StatusViewHolder.Factory();
    View row = inflate(factory);
    StatusViewHolder holder = factory.setView(row).create();
    assertEquals(View.VISIBLE, row.findViewById(Ids.spacer).getVisibility());
    assertEquals(View.GONE, row.findViewById(Ids.messageLabel).getVisibility());
    assertStatus(row, 1f, View.GONE, "");

    holder.bind(new StatusMessage("Hello", 3));
    TextView text = row.findViewById(Ids.messageText);
    assertEquals("Hello", text.getText().toString());
    assertTrue(text.isTextSelectable());
    assertStatus(row, 1f, View.VISIBLE, "Highlighted");
    holder.bind(new StatusMessage("Hello", 4));
    assertStatus(row, 0.3f, View.VISIBLE, "Dimmed");
    holder.bind(new StatusMessage("Hello", 0));
    assertStatus(row, 0.3f, View.VISIBLE, "Dimmed");
    holder.bind(new StatusMessage("Hello", 1));
    assertStatus(row, 1f, View.GONE, "Dimmed");
    holder.bind(new StatusMessage("Hello", 7));
    assertStatus(row, 0.3f, View.VISIBLE, "Status");
    holder.bind("Bye");
    assertEquals("Hello", text.getText().toString());
    assertStatus(row, 0.3f, View.VISIBLE, "Status");
  }

  @Test
  public void avatarRowShowsRoundedAvatarAndLoadingState() {
    AvatarViewHolder.Factory factory = new AvatarViewHolder.Factory();
    View row = inflate(factory);
    AvatarViewHolder holder = factory.setView(row).create();
    Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

    holder.bind(new AvatarMessage(new AvatarMessage.Avatar(bitmap), true));
    ImageView image = row.findViewById(Ids.avatarImage);
    RoundedBitmapDrawable drawable = (RoundedBitmapDrawable) image.getDrawable();
    assertSame(bitmap, drawable.getBitmap());
    assertEquals(row.getResources().getDimensionPixelSize(Dimens.avatarIconSize), drawable.getCornerRadius(), 0f);
    assertEquals("Avatar", image.getContentDescription());
    assertEquals(View.VISIBLE, row.findViewById(Ids.progressSpinner).getVisibility());
    assertEquals(View.VISIBLE, row.findViewById(Ids.progressOverlay).getVisibility());

    holder.bind(new AvatarMessage(new AvatarMessage.Avatar(bitmap), false));
    assertEquals(View.INVISIBLE, row.findViewById(Ids.progressSpinner).getVisibility());
    assertEquals(View.INVISIBLE, row.findViewById(Ids.progressOverlay).getVisibility());
    assertEquals(View.GONE, row.findViewById(Ids.messageLabel).getVisibility());
  }

  @Test
  public void bothRowsToggleSpacerAndTakeOneViewPerHolder() {
    assertEquals(2, new StatusViewHolder.Factory().getKey());
    assertEquals(5, new AvatarViewHolder.Factory().getKey());
    for (ViewHolderFactory<?> factory : List.of(new StatusViewHolder.Factory(), new AvatarViewHolder.Factory())) {
      assertThrows(NullPointerException.class, factory::create);
      View row = inflate(factory);
      SpacerToggle holder = (SpacerToggle) factory.setView(row).create();
      holder.hideSpacer();
      assertEquals(View.GONE, row.findViewById(Ids.spacer).getVisibility());
      holder.showSpacer();
      assertEquals(View.VISIBLE, row.findViewById(Ids.spacer).getVisibility());
      assertThrows(NullPointerException.class, factory::create);
    }
  }
}
