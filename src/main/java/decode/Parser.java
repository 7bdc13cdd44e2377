package decode;

import java.io.IOException;

public interface Parser {
  /**
   * Returns whatever the callback parses from the source.
   */
  int decode(ParserCallback parserFactoryCallback) throws IOException;
}
