package listener;

/**
 * An order in a list was decided on (chosen, accepted, refused, closed): the list reloads.
 */
public interface BossDecisionListener {
    void onDecision();
}
