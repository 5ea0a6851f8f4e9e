/*
 * Handles a choice on the QR scan screen. Choice 1 resumes the preview after a delay, choice 2
 * opens the login screen with the scan activity class passed along, and other values are ignored.
 */
package com.jalnotia.activity.dogsign;

import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.callback.ItemClickListener;

final class QRCodeLoginListener
  implements ItemClickListener
{
  final QRCodeScanActivity activity;

  QRCodeLoginListener(QRCodeScanActivity activity)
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
    // Case 2 has no body, so control leaves the switch and reaches the login call below; no other
    // case gets there.
    case 2:
    }
    UserCenterLoginActivity.start2(this.activity, false, QRCodeScanActivity.class, null);
  }
}
