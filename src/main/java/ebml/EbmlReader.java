package ebml;

import androidx.media3.extractor.mkv.EbmlProcessor;

import extractor.PeekableInput;

import java.io.IOException;

/** Parses MKV or WebM EBML files. */
public interface EbmlReader {

  /**
   * Checks if an EBML header can be read from the input.
   *
   * @param input Input stream to sniff.
   * @return Whether the EBML header was successfully read.
   */
  boolean sniff(PeekableInput input) throws IOException;

  /**
   * Initializes the EBML reader with output for read events.
   *
   * @param ebmlEventHandler An {@link EbmlProcessor} to receive parsed events.
   */
  void init(EbmlProcessor ebmlEventHandler);

  /** Resets the EBML reader, causing prior state information to be discarded. */
  void reset();
}
