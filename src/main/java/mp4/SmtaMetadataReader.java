/*
 * Scans the children of an smta atom for one child type and turns it into a single metadata entry.
 * parseSmtaMetadata walks the children by size and type and decodes two index/value pairs from the
 * matching child. It hands the index-0 value to parseRotation, whose failure value makes the whole
 * parse return null.
 */
package mp4;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry;

import util.ParsableBuffer;

/**
 * Parser for smta atoms.
 */
@UnstableApi
public final class SmtaMetadataReader {

    @Nullable
    public static Metadata parseSmtaMetadata(ParsableBuffer smta, int limit) {
        // Skips 12 bytes before the first child. The loop then stops at limit, and any child of
        // another type is skipped by jumping to its start plus its size.
        smta.skipBytes(12);
        while (smta.getPosition() < limit) {
            int position = smta.getPosition();
            int atomSize = smta.readInt();
            int atomType = smta.readInt();
            if (atomType == 1935766900) {
                if (atomSize < 16) {
                    return null;
                }
                smta.skipBytes(4);

                int rotationDegrees = -1;
                int captureFrameRate = 0;
                for (int i = 0; i < 2; i++) {
                    // Each 16-bit pair holds an index in its high byte and a value in its low
                    // byte. For example, 0x000C gives index 0 and value 12, which parseRotation
                    // maps to 240.
                    int subAtomPair = smta.readUnsignedShort();
                    int subAtomIndex = subAtomPair >> 8;
                    int subAtomData = subAtomPair & 0xFF;

                    if (subAtomIndex == 0) {
                        rotationDegrees = subAtomData;
                    } else if (subAtomIndex == 1) {
                        captureFrameRate = subAtomData;
                    }
                }
                int rotationMetadata = parseRotation(rotationDegrees, smta, limit);
                // -2147483647 is the failure value that parseRotation returns for an unknown code
                // or truncated input.
                if (rotationMetadata == -2147483647) {
                    return null;
                }

                return new Metadata(new Metadata.Entry[]{new SmtaMetadataEntry(rotationMetadata, captureFrameRate)});
            }
            smta.setPosition(position + atomSize);
        }
        return null;
    }

    public static int parseRotation(int rotationData, ParsableBuffer smta, int smtaLimit) {
        if (rotationData == 12) {
            return 240;
        } else if (rotationData == 13) {
            return 120;
        } else if (rotationData == 21) {
            // Code 21 reads an eight-byte length and tag before its value, so it needs eight bytes
            // both left in the buffer and before smtaLimit.
            if (smta.bytesLeft() < 8 || smta.getPosition() + 8 > smtaLimit) {
                return -2147483647;
            }
            int tablesLen = smta.readInt();
            int tablesTag = smta.readInt();
            if (tablesLen < 12 || tablesTag != 1936877170) {
                return -2147483647;
            }
            return smta.readUnsignedFixedPoint1616();
        } else {
            return -2147483647;
        }
    }
}
