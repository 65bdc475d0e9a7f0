/*
 * Declares the callback that receives the option chosen at a prompt.
 */
package br.com.mibeza.api;

public interface IPromptCallback {

    void onSetSelectedOptionPrompt(int option);

}
