package decode;

public interface PrioritizedEncoder extends FileEncoder {
  /**
   * Lets callers rank encoders by a priority that depends on options.
   */
  int getPriority(Options options);
}
