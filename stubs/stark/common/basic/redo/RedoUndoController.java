package stark.common.basic.redo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's undo/redo history: a list of states and the index of the current one.
 * addDo drops what could be redone and appends; undo and redo move the index and hand the state
 * to restore to the listeners.
 */
public class RedoUndoController<T> {

    public interface IListener<T> {
        void onUndo(T item);

        void onRedo(T item);

        void onDoChanged();
    }

    private final List<T> history = new ArrayList<>();
    private final List<IListener<T>> listeners = new ArrayList<>();
    private int current = -1;

    public void addListener(IListener<T> listener) {
        listeners.add(listener);
    }

    public void delListener(IListener<T> listener) {
        listeners.remove(listener);
    }

    public void addDo(T item) {
        history.subList(current + 1, history.size()).clear();
        history.add(item);
        current = history.size() - 1;
        for (IListener<T> listener : new ArrayList<>(listeners)) listener.onDoChanged();
    }

    public boolean canUndo() {
        return current > 0;
    }

    public boolean canRedo() {
        return current < history.size() - 1;
    }

    public void undo() {
        if (!canUndo()) return;
        T item = history.get(--current);
        for (IListener<T> listener : new ArrayList<>(listeners)) listener.onUndo(item);
    }

    public void redo() {
        if (!canRedo()) return;
        T item = history.get(++current);
        for (IListener<T> listener : new ArrayList<>(listeners)) listener.onRedo(item);
    }

    public void clear() {
        history.clear();
        current = -1;
        for (IListener<T> listener : new ArrayList<>(listeners)) listener.onDoChanged();
    }
}
