/*
 * Carries one menu request: the caller fills in the title, the options and the timeout and sets
 * the callback before handing the prompt over, and whoever shows the menu answers through that
 * callback. The fields are plain and unchecked, so any of them may still be null or zero when
 * read.
 */
package br.com.mibeza.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu shown to the user through IPinpadCallback.onUiPrompt: a title, the options and a timeout.
 * The chosen option index goes back through the prompt's callback.
 */
public class Prompt {

    private String prompt;
    /**
     * Starts as an empty list, so getOptions is never null unless setOptions was given null.
     */
    private ArrayList<String> options = new ArrayList<>();
    private int timeoutSeconds;
    private IPromptCallback promptCallback;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * Returns the stored list itself, so options added through it become part of this prompt.
     */
    public List<String> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * The receiver of the index the user chose.
     */
    public IPromptCallback getPromptCallback() {
        return promptCallback;
    }

    public void setPromptCallback(IPromptCallback promptCallback) {
        this.promptCallback = promptCallback;
    }
}
