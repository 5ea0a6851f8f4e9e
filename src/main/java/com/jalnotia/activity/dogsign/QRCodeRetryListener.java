/*
 * On the QR scan screen, choices 1 and 2 both restart the camera preview after a delay. Choice 2
 * reaches the call by falling out of the switch, and other values are ignored.
 */
package com.jalnotia.activity.dogsign;

import com.jalnotia.callback.ItemClickListener;

final class QRCodeRetryListener
  implements ItemClickListener
{
  final QRCodeScanActivity activity;

  QRCodeRetryListener(QRCodeScanActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(int which)
  {
    switch (which)
    {
    default:
      return;
    case 1:
      this.activity.restartPreviewAfterDelay();
      return;
    case 2:
    }
    this.activity.restartPreviewAfterDelay();
  }
}
