package ads;

/**
 * Supertype under which the consent listeners keep their completion listener; the one kind in use
 * is consent.ConsentCompleteListener.
 */
public interface ConsentListener {
}
