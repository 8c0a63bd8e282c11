/*
 * Four callbacks with no arguments, so a listener learns only which change happened, not which
 * function caused it.
 */
package cn.galvibex.cs.chat;

/**
 * Hears a chat function's view being shown, hidden, covered and uncovered.
 */
public interface OnFunctionStatusChangeListener {

    void onShown();

    void onHidden();

    void onCovered();

    void onUncovered();
}
