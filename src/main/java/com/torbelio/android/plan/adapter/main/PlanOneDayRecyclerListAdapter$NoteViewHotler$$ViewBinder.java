/*
 * Binds the note row's text, photo strip, container and bottom spacer to its holder, and nulls all
 * four on unbind. onBindViewHolder later attaches listeners to rlNoteMain and spv and toggles
 * bottomSpace.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;

public class PlanOneDayRecyclerListAdapter$NoteViewHotler$$ViewBinder<T extends PlanOneDayRecyclerListAdapter.NoteViewHotler> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // tvNote comes from R.id.tvStr1, as in the note title row.
        target.tvNote = (LanTingXiHeiTextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStr1, "field 'tvNote'"), R.id.tvStr1, "field 'tvNote'");
        target.bottomSpace = (View) finder.findRequiredView(source, R.id.bottomSpace, "field 'bottomSpace'");
        target.rlNoteMain = (View) finder.findRequiredView(source, R.id.rlNoteMain, "field 'rlNoteMain'");
        // spv must be a ShowPhotoView, the view that onBindViewHolder gives a photo click listener
        // and the photo URIs.
        target.spv = (ShowPhotoView) finder.castView((View) finder.findRequiredView(source, R.id.spv, "field 'spv'"), R.id.spv, "field 'spv'");
    }

    @Override
    public void unbind(T target) {
        target.tvNote = null;
        target.bottomSpace = null;
        target.rlNoteMain = null;
        target.spv = null;
    }
}
