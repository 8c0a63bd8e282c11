/*
 * Fills the two annotated view fields of a MessageFragment from a root view, and clears them again
 * on unbind.
 */
package cn.galvibex.cs.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvibex.androidlib.pagestatus.PageViewStatusLayout;
import cn.galvibex.cs.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when the id is missing or the
        // view has another type.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_msg_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mChildPageViewStatusLayout = Utils.findRequiredViewAsType(source, R.id.frag_msg_psl, "field 'mChildPageViewStatusLayout'", PageViewStatusLayout.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mChildPageViewStatusLayout = null;
    }
}
