package callback;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;

/** Long presses on list items. */
public interface ItemEventListener extends OnItemLongClickListener {
}
