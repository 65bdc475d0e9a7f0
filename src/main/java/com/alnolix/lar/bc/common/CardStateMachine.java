/*
 * Tracks one card read through its pinpad commands and refuses any call that does not fit the
 * current state, so callers use the boolean results to learn whether a step may run. Every
 * transition goes through move, which checks and sets the state atomically and then notifies the
 * listener. Setters such as gotCard, wentOnChip and error first record their data under the same
 * lock. The card type, transaction type, result code and the online and CDCVM flags stay with the
 * state and are reset only by clear, which must succeed before the next startGetCard.
 */
package com.alnolix.lar.bc.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * States of one card read, from getCard through goOnChip and finishChip:
 * <pre>
 * NOT_INIT -> START_GET_CARD -> GOT_CARD -> START_GO_ON_CHIP -> WENT_ON_CHIP -> FINISH -> SUCCESS
 * START_GET_CARD -> EXPIRED -> START_GET_CARD (resume)
 * START_GET_CARD -> CDCVM -> START_GET_CARD (second tap)
 * GOT_CARD -> SUCCESS (card fully read, e.g. magnetic stripe); WENT_ON_CHIP -> SUCCESS (AAC)
 * any running state -> ERROR or ABORT
 * </pre>
 * A refused transition returns false and changes nothing. The listener hears every transition
 * made, after the state has changed and outside the lock, so it may call back into the machine.
 */
public class CardStateMachine {

    private static final Logger LOG = LoggerFactory.getLogger("CardStateMachine");

    public enum CardStatus {
        NOT_INIT,
        START_GET_CARD,
        GOT_CARD,
        START_GO_ON_CHIP,
        WENT_ON_CHIP,
        CDCVM,
        EXPIRED,
        FINISH,
        SUCCESS,
        ERROR,
        ABORT
    }

    public enum CardType {
        MAG,
        CHIP,
        CLESS
    }

    public enum TransType {
        ONLINE,
        OFFLINE
    }

    public interface CardStateMachineListener {
        void on(CardStatus from, CardStatus to);
    }

    /**
     * Hears every accepted transition on the thread that made it; refused calls are not reported,
     * and neither is a clear that starts from NOT_INIT.
     */
    private final CardStateMachineListener listener;

    private CardStatus state = CardStatus.NOT_INIT;

    /**
     * Set by gotCard; null until a card is read and again after clear.
     */
    private CardType cardType;

    /**
     * Set by wentOnChip and read by isOnline; null before that and after clear.
     */
    private TransType transType;

    /**
     * Result code stored by error(int); abort leaves it untouched, and clear sets it back to 0.
     */
    private int error;

    /**
     * Set by awaitOnline and reset only by clear; isWaitingOnline also requires WENT_ON_CHIP or
     * FINISH.
     */
    private boolean waitingOnline;

    /**
     * Set while the search restarted after a CDCVM request runs, until a card is read again.
     */
    private boolean executingCDCVM;

    public CardStateMachine(CardStateMachineListener listener) {
        this.listener = listener;
    }

    /**
     * Moves to the given state if the current one is among the allowed ones, then tells the
     * listener.
     */
    private boolean move(CardStatus to, CardStatus... allowed) {
        CardStatus from;
        // Check and set happen under one lock, so when two threads race for the same transition
        // only one wins; the other sees the new state and is refused.
        synchronized (this) {
            from = state;
            boolean ok = false;
            for (CardStatus s : allowed) {
                ok |= (s == from);
            }
            if (!ok) {
                LOG.debug("refused {} -> {}", from, to);
                return false;
            }
            state = to;
        }
        LOG.debug("{} -> {}", from, to);
        // Runs after the lock is released, so a listener that calls back in already sees the new
        // state.
        listener.on(from, to);
        return true;
    }

    /**
     * Every state except NOT_INIT and the end states SUCCESS, ERROR and ABORT; error and abort
     * accept only these.
     */
    private static final CardStatus[] RUNNING = {
            CardStatus.START_GET_CARD, CardStatus.GOT_CARD, CardStatus.START_GO_ON_CHIP,
            CardStatus.WENT_ON_CHIP, CardStatus.CDCVM, CardStatus.EXPIRED, CardStatus.FINISH
    };

    /**
     * Back to NOT_INIT, refused while a card is being read or a chip command runs.
     */
    public boolean clear() {
        synchronized (this) {
            if (state == CardStatus.START_GET_CARD || state == CardStatus.START_GO_ON_CHIP
                    || state == CardStatus.FINISH) {
                LOG.debug("refused clear in {}", state);
                return false;
            }
            // Data is reset even when the state is already NOT_INIT; that case returns true
            // without telling the listener.
            cardType = null;
            transType = null;
            error = 0;
            waitingOnline = false;
            executingCDCVM = false;
            if (state == CardStatus.NOT_INIT) {
                return true;
            }
        }
        // values() accepts any state, so the listener hears, for example, SUCCESS -> NOT_INIT or
        // EXPIRED -> NOT_INIT.
        return move(CardStatus.NOT_INIT, CardStatus.values());
    }

    public boolean startGetCard() {
        return move(CardStatus.START_GET_CARD, CardStatus.NOT_INIT);
    }

    public boolean expired() {
        return move(CardStatus.EXPIRED, CardStatus.START_GET_CARD);
    }

    public boolean resume() {
        return move(CardStatus.START_GET_CARD, CardStatus.EXPIRED);
    }

    public boolean gotCard(CardType type) {
        synchronized (this) {
            // Checked before writing so that a refused call leaves cardType unchanged; move checks
            // again because the lock is released in between.
            if (state != CardStatus.START_GET_CARD) {
                LOG.debug("refused gotCard in {}", state);
                return false;
            }
            cardType = type;
            // Reading a card ends the second-tap phase started by executeCDCVM.
            executingCDCVM = false;
        }
        return move(CardStatus.GOT_CARD, CardStatus.START_GET_CARD);
    }

    /**
     * The kernel asks for a second tap after the cardholder verified on the phone: the card read
     * reports CDCVM and the search starts again.
     */
    public boolean executeCDCVM() {
        synchronized (this) {
            if (state != CardStatus.START_GET_CARD) {
                LOG.debug("refused executeCDCVM in {}", state);
                return false;
            }
            executingCDCVM = true;
        }
        // Two transitions in a row, so the listener hears START_GET_CARD -> CDCVM and then CDCVM
        // -> START_GET_CARD; executingCDCVM stays true until gotCard or clear.
        return move(CardStatus.CDCVM, CardStatus.START_GET_CARD)
                && move(CardStatus.START_GET_CARD, CardStatus.CDCVM);
    }

    public boolean startGoOnChip() {
        return move(CardStatus.START_GO_ON_CHIP, CardStatus.GOT_CARD);
    }

    public boolean wentOnChip(TransType type) {
        synchronized (this) {
            if (state != CardStatus.START_GO_ON_CHIP) {
                LOG.debug("refused wentOnChip in {}", state);
                return false;
            }
            transType = type;
        }
        return move(CardStatus.WENT_ON_CHIP, CardStatus.START_GO_ON_CHIP);
    }

    /**
     * The kernel waits for the host's answer, which finish() then delivers to it.
     */
    public synchronized void awaitOnline() {
        // Set in any state; it has effect only through isWaitingOnline.
        waitingOnline = true;
    }

    public boolean finish() {
        // move alone would accept SUCCESS, but canFinish narrows it to magnetic stripe cards: a
        // chip card that ended in SUCCESS (AAC) is refused, while a MAG card in SUCCESS moves to
        // FINISH.
        return canFinish() && move(CardStatus.FINISH, CardStatus.WENT_ON_CHIP, CardStatus.SUCCESS);
    }

    public boolean success() {
        // Accepted from GOT_CARD, WENT_ON_CHIP and FINISH; a second call made from SUCCESS is
        // refused.
        return move(CardStatus.SUCCESS, CardStatus.GOT_CARD, CardStatus.WENT_ON_CHIP, CardStatus.FINISH);
    }

    /**
     * Records the result code and ends the read; refused once it has ended.
     */
    public boolean error(int code) {
        synchronized (this) {
            // The running test is repeated here so that the code is stored only when the move can
            // happen; for example, error(5) from NOT_INIT returns false and getError still gives
            // 0.
            boolean running = false;
            for (CardStatus s : RUNNING) {
                running |= (s == state);
            }
            if (!running) {
                LOG.debug("refused error {} in {}", code, state);
                return false;
            }
            error = code;
        }
        return move(CardStatus.ERROR, RUNNING);
    }

    public boolean abort() {
        // Unlike error, stores no code, so getError keeps whatever it held before.
        return move(CardStatus.ABORT, RUNNING);
    }

    public synchronized CardStatus getState() {
        return state;
    }

    public synchronized CardType getCardType() {
        return cardType;
    }

    public synchronized TransType getTransType() {
        return transType;
    }

    public synchronized int getError() {
        return error;
    }

    public synchronized boolean canResume() {
        return state == CardStatus.EXPIRED;
    }

    public synchronized boolean canGoOnChip() {
        return state == CardStatus.GOT_CARD;
    }

    /**
     * After goOnChip answered, or after a magnetic stripe card was read.
     */
    public synchronized boolean canFinish() {
        return state == CardStatus.WENT_ON_CHIP
                || (state == CardStatus.SUCCESS && cardType == CardType.MAG);
    }

    public synchronized boolean isGettingCard() {
        return state == CardStatus.START_GET_CARD;
    }

    public synchronized boolean isGoingChip() {
        return state == CardStatus.START_GO_ON_CHIP;
    }

    public synchronized boolean isAfterGotCard() {
        // True from a read card through FINISH; false in SUCCESS and in the other end states.
        return state == CardStatus.GOT_CARD || state == CardStatus.START_GO_ON_CHIP
                || state == CardStatus.WENT_ON_CHIP || state == CardStatus.FINISH;
    }

    public synchronized boolean isOnExecuteCDCVM() {
        return executingCDCVM;
    }

    public synchronized boolean isOnline() {
        // False before wentOnChip and after clear, since transType is null then.
        return transType == TransType.ONLINE;
    }

    public synchronized boolean isWaitingOnline() {
        // The flag outlives SUCCESS until clear, so the state test keeps this from reading true
        // once the read has ended.
        return waitingOnline && (state == CardStatus.WENT_ON_CHIP || state == CardStatus.FINISH);
    }
}
