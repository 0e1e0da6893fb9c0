// Small stand-in for the third-party library FlowLayout (com.zhy:flowlayout-lib),
// written for this project from its callers.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose children are the views of a TagAdapter; a click on one reports its position.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    private final TagAdapter.OnDataChangedListener dataChangedListener = new TagAdapter.OnDataChangedListener() {
        @Override
        public void onChanged() {
            rebuildTags();
        }
    };

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        if (tagAdapter != null) {
            tagAdapter.setOnDataChangedListener(null);
        }
        tagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(dataChangedListener);
        }
        rebuildTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void rebuildTags() {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            // The listener goes straight on the adapter's view and replaces any listener set
            // there. The library instead wraps each tag in a TagView container, which takes the
            // click and is the view passed to onTagClick.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }
}
