// Stand-in for XUpdate (not served by any registry here): the look of the prompt.
package com.xuexiang.xupdate.entity;

/**
 * Prompt settings handed to the prompter. The app's prompter draws its own dialog and reads none.
 */
public class PromptEntity {
}
