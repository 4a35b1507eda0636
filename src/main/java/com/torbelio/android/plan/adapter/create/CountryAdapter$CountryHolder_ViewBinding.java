/*
 * Fills the image and name fields of a CountryAdapter row holder from the row view and nulls them
 * on unbind. Unbind may run only once; a second call throws IllegalStateException.
 */
package com.torbelio.android.plan.adapter.create;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.FrescoImageView;
import com.torbelio.android.plan.R;

public class CountryAdapter$CountryHolder_ViewBinding implements Unbinder {
  private CountryAdapter.CountryHolder target;

  public CountryAdapter$CountryHolder_ViewBinding(CountryAdapter.CountryHolder target, View source) {
    this.target = target;

    // The image is looked up as a FrescoImageView; a missing id or a view of another class throws,
    // with the field named.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.frescoImageView, "field 'mImageView'", FrescoImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryAdapter.CountryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTvName = null;
  }
}
