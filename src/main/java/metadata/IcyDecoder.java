/*
 * Decodes an ICY metadata buffer into a Metadata holding one IcyInfo. The raw bytes are always
 * kept, and title and url come from key='value'; pairs when the text decodes. decodeText tries
 * utf8Decoder, then latin1Decoder, and rewinds the buffer afterwards, so decode can then copy
 * every byte from the start.
 */
package metadata;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.extractor.metadata.icy.IcyInfo;

import com.google.common.base.Charsets;

import extractor.BufferMetadataDecoder;
import extractor.MetadataBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@UnstableApi
public final class IcyDecoder extends BufferMetadataDecoder {
  /**
   * The lazy groups stop each pair at the first "';". DOTALL lets keys and values span line
   * breaks.
   */
  public static final Pattern metadataPattern = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

  public final CharsetDecoder utf8Decoder;
  public final CharsetDecoder latin1Decoder;

  public IcyDecoder() {
    utf8Decoder = Charsets.c.newDecoder();
    latin1Decoder = Charsets.b.newDecoder();
  }

  @Override
  public Metadata decode(MetadataBuffer inputBuffer, ByteBuffer buffer) {
    @Nullable String icyData = decodeText(buffer);
    // decodeText has rewound the buffer, so this reads all bytes from position 0 to the limit.
    byte[] data = new byte[buffer.limit()];
    buffer.get(data);
    if (icyData == null) {
      return new Metadata(new IcyInfo(data, /* title= */ null, /* url= */ null));
    }
    @Nullable String title = null;
    @Nullable String url = null;
    Matcher matcher = metadataPattern.matcher(icyData);
    // find(i) resumes at the previous match's end. Text such as "a='x';b='y';" yields the pairs
    // (a, x) and (b, y). A later matching key overwrites an earlier one.
    for (int i = 0; matcher.find(i); i = matcher.end()) {
      @Nullable String key = matcher.group(1);
      @Nullable String value = matcher.group(2);
      if (key == null) {
        continue;
      }
      // Only keys that c_2.e turns into "streamurl" or "streamtitle" are kept. Other keys are
      // skipped.
      switch (com.google.common.base.c_2.e(key)) {
        case "streamurl":
          url = value;
          break;
        case "streamtitle":
          title = value;
          break;
        default:
          break;
      }
    }
    return new Metadata(new IcyInfo(data, title, url));
  }

  @Nullable
  public String decodeText(ByteBuffer buffer) {
    try {
      return utf8Decoder.decode(buffer).toString();
    } catch (CharacterCodingException utf8DecodeException) {
      try {
        utf8Decoder.reset();
        ((Buffer) buffer).rewind();
        return latin1Decoder.decode(buffer).toString();
      } catch (CharacterCodingException latin1DecodeException) {
        // A null result makes decode return an IcyInfo with the raw bytes and no title or url.
        return null;
      } finally {
        latin1Decoder.reset();
        ((Buffer) buffer).rewind();
      }
    } finally {
      utf8Decoder.reset();
      ((Buffer) buffer).rewind();
    }
  }
}
