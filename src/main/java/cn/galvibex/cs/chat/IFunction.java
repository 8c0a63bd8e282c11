/*
 * Show, hide and destroy operations plus a visibility query, one implementation per chat function.
 */
package cn.galvibex.cs.chat;

/**
 * A chat function with its own view inside a shared parent.
 */
public interface IFunction {

    boolean isShown();

    void show();

    void hide();

    void onDestroy();
}
