/*
 * Checks the edited field before the update screen returns it. Field type 2 must be exactly 11
 * characters after trimming, and every type except 3 must not be blank. On success, the trimmed
 * text and the type go back in a result bundle with code 412, and the soft keyboard is hidden. On
 * failure, a toast explains why.
 */
package com.jalnotia.activity.dogsign;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;

final class DogSignUpdateClickListener
  implements ViewClickListener
{
  final DogSignUpdateActivity activity;

  DogSignUpdateClickListener(DogSignUpdateActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Type 2 is tested first, so a blank type-2 entry shows the phone notice rather than the empty
    // notice. Type 3 may be submitted empty.
    if ((this.activity.fieldType == 2) && (this.activity.contentEdit.getText().toString().trim().length() != 11))
    	this.activity.showToast(this.activity.getString(R.string.dog_sign_bind_phone_notice));
    else if ((this.activity.fieldType != 3) && ("".equals(this.activity.contentEdit.getText().toString().trim())))
    	this.activity.showToast(String.format(this.activity.getString(R.string.dog_sign_update_null_notice), new Object[] { this.activity.titleText }));
    else
    {
      Bundle bundle = new Bundle();
      bundle.putString("content", this.activity.contentEdit.getText().toString().trim());
      bundle.putInt("type", this.activity.fieldType);
      this.activity.qBackForResult(412, bundle);
      this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.contentEdit.getWindowToken(), 0);
    }
  }
}
