/*
 * ButterKnife binding for TrainingSchoolSearchActivity. The constructor finds the back icon,
 * search text and search field in the given view and assigns them to the activity's fields,
 * failing if any is missing or of the wrong type. unbind clears those fields again.
 */
package com.ixtatec.insureexpert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class TrainingSchoolSearchActivity_ViewBinding implements Unbinder {
  private TrainingSchoolSearchActivity target;

  @UiThread
  public TrainingSchoolSearchActivity_ViewBinding(TrainingSchoolSearchActivity target,
      View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingSchoolSearchActivity target = this.target;
    // A second unbind throws, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvSearch = null;
    target.searchEt = null;
  }
}
