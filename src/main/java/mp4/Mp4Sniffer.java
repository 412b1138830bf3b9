package mp4;

import androidx.annotation.Nullable;

import java.io.IOException;

import extractor.AgeUtils;
import extractor.ExtractorInput;

import util.ParsableBuffer;

/**
 * Sniffer for MP4 files.
 */
public final class Mp4Sniffer {

  /**
   * Sniffs data read from {@code input}.
   *
   * @param input The input to sniff data from.
   * @return Null if the input appears to be in a supported format, else the reason it doesn't.
   * @throws IOException If reading data from {@code input} fails.
   */
  @Nullable
  public static AgeUtils sniff(ExtractorInput input) throws IOException {
    // Passes true for acceptMinimalFtyp, so the final check succeeds only when the input is
    // fragmented.
    return sniffInternal(input, true, false);
  }

  @Nullable
  public static AgeUtils sniffWithFlag(ExtractorInput input, boolean acceptHeic) throws IOException {
    // Passes false for acceptMinimalFtyp, so success needs unfragmented input. acceptHeic lets one
    // more major brand match.
    return sniffInternal(input, false, acceptHeic);
  }

  @Nullable
  public static AgeUtils sniffInternal(ExtractorInput input, boolean acceptMinimalFtyp, boolean acceptHeic)
          throws IOException {
    long inputLength = input.getLength();
    // The search budget is 4096 bytes, or the input length when it is known and smaller. An
    // unknown length is -1.
    long atomSize = (inputLength != -1 && inputLength <= 4096) ? inputLength : 4096;
    int bytesToSearch = (int) atomSize;
    ParsableBuffer buffer = new ParsableBuffer(64);

    int bytesSearched = 0;
    boolean foundGoodFileType = false;
    boolean isFragmented = false;
    while (bytesSearched < bytesToSearch) {
      int headerSize = 8;
      buffer.reset(headerSize);
      // Reaching end of input before a full 8-byte header ends the scan instead of failing.
      if (!input.peekFully(buffer.getData(), 0 /* offset */, headerSize, true /* allowEndOfInput */)) {
        break;
      }
      atomSize = buffer.readUnsignedInt();
      int atomType = buffer.readInt();

      // A size of 1 means a 64-bit size follows, making the header 16 bytes.
      if (atomSize == 1) {
        // The extended atom size is contained within the following 8 bytes.
        input.peekFully(buffer.getData(), headerSize, 8);
        headerSize += 8;
        buffer.setLimit(headerSize);
        atomSize = buffer.readUnsignedLong();
      } else if (atomSize == 0) {
        // The atom extends to the end of the file.
        long fileEndPosition = input.getLength();
        if (fileEndPosition != -1) {
          atomSize = fileEndPosition - input.getPeekPosition() + headerSize;
        }
      }

      // Checked after the 64-bit and to-end cases. A size of 0 with unknown length stays 0 and
      // fails here.
      if (atomSize < headerSize) {
        // Not a valid atom.
        return new AtomTooSmallFailure(atomType, atomSize, headerSize);
      }

      bytesSearched += headerSize;
      // Only this atom's header counts as searched, and its size is added to the budget, so its
      // children are scanned in turn.
      if (atomType == 1836019574) {
        // Extend the search over the moov atom.
        bytesToSearch += (int) atomSize;
        if (inputLength != -1 && bytesToSearch > inputLength) {
          // Make sure we don't increase past the file size.
          bytesToSearch = (int) inputLength;
        }
        continue;
      }
      // Either type marks the file fragmented and stops the scan immediately.
      if (atomType == 1836019558 || atomType == 1836475768) {
        isFragmented = true;
        break;
      }

      if (atomType == 1835295092) {
        foundGoodFileType = true;
      }

      // An atom reaching the budget's end stops the scan before its body is peeked. With a budget
      // of 4096 and 4000 searched, a 200-byte atom stops here.
      if (bytesSearched + atomSize - headerSize >= bytesToSearch) {
        // Searched everything in this file
        break;
      }

      int atomDataSize = (int) (atomSize - headerSize);
      bytesSearched += atomDataSize;
      if (atomType == 1718909296) {
        // The body must hold the 4-byte major brand and the 4-byte minor version.
        if (atomDataSize < 8) {
          // The minor version field of ftyp atom is required.
          return new AtomTooSmallFailure(atomType, atomDataSize, 8);  // Invalid ftyp size.
        }

        buffer.reset(atomDataSize);
        input.peekFully(buffer.getData(), 0, atomDataSize);
        int majorBrand = buffer.readInt();
        if (isSupportedType(majorBrand, acceptHeic)) {
          foundGoodFileType = true;
        }
        buffer.skipBytes(4); // Skip minor version

        // The rest of the body is read as 4-byte compatible brands. A trailing partial brand is
        // ignored.
        int compatibleBrandsCount = buffer.bytesLeft() / 4;
        int[] brands = null;
        // Brands are collected only when the major brand did not match. On failure, every
        // compatible brand has been read into the array.
        if (!foundGoodFileType && compatibleBrandsCount > 0) {
          brands = new int[compatibleBrandsCount];
          for (int i = 0; i < compatibleBrandsCount; i++) {
            brands[i] = buffer.readInt();
            if (isSupportedType(brands[i], acceptHeic)) {
              foundGoodFileType = true;
              break;
            }
          }
        }
        if (!foundGoodFileType) {
          return new SyncSampleEntry(majorBrand, brands); // Not a supported file type.
        }
      } else if (atomDataSize != 0) {
        // Skip the atom body
        input.advancePeekPosition(atomDataSize);
      }
    }

    if (!foundGoodFileType) {
      return LanguageFeature.INSTANCE; // No supported file type was found.
    }

    // A supported type was found, but its fragmentation differs from what the caller asked for.
    if (acceptMinimalFtyp != isFragmented) {
      return isFragmented ? FragmentationFailure.FRAGMENTED : FragmentationFailure.NOT_FRAGMENTED;
    }

    // Found a supported file type with the expected fragmentation.
    return null;
  }

  public static boolean isSupportedType(int majorBrand, boolean acceptHeic) {
    // Any brand whose top three bytes equal this value matches, whatever its last byte.
    if (majorBrand >>> 8 == 3368816) {
      return true;
    }
    // This brand matches only when acceptHeic is set.
    if (majorBrand == 1751476579 && acceptHeic) {
      return true;
    }
    for (int otherSupportedType : supportedTypes) {
      if (otherSupportedType == majorBrand) {
        return true;
      }
    }
    return false;
  }

  public static final int[] supportedTypes =
      new int[] {
        1769172845,
        1769172786,
        1769172787,
        1769172788,
        1769172789,
        1769172790,
        1769172793,
        1635148593,
        1752589105,
        1751479857,
        1635135537,
        1836069937,
        1836069938,
        862401121,
        862401122,
        862417462,
        862417718,
        862414134,
        862414646,
        1295275552,
        1295270176,
        1714714144,
        1801741417,
        1295275600,
        1903435808,
        1297305174,
        1684175153,
        1769172332,
        1885955686
      };
}
