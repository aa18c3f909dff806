/*
 * Refreshes a time label and a progress bar from the current playback position. It reads the
 * enclosing VideoPlayer's fields through its static access methods and does nothing when
 * access$3900 returns null.
 */
package com.zenrevel.videoplayer.player;

import android.widget.TextView;

import com.zenrevel.videoplayer.util.PlayerUtils;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

class VideoPlayer$3$1
  implements Runnable
{
  final VideoPlayer$3 this$0;

  VideoPlayer$3$1(VideoPlayer$3 outer)
  {
    if (this == null)
      ExistGuard.access$0();
    Exist.started();
    this$0 = outer;
  }

  @Override
  public void run()
  {
    if (this == null)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // The null check covers both later calls; the position is read twice, so the label and the bar
    // may differ slightly.
    if (VideoPlayer.access$3900(this$0.player) != null)
    {
      TextView timeText = VideoPlayer.access$4100(this$0.player);
      // The label reads "position / total", each formatted by PlayerUtils.formatDuration, with the
      // total from access$4000.
      timeText.setText(PlayerUtils.formatDuration(VideoPlayer.access$3900(this$0.player).getCurrentPosition()) + " / " + PlayerUtils.formatDuration(VideoPlayer.access$4000(this$0.player)));
      int position = VideoPlayer.access$3900(this$0.player).getCurrentPosition();
      // The bar gets the raw position value, in the same units as getCurrentPosition.
      VideoPlayer.access$4200(this$0.player).setProgress(position);
    }
  }
}
