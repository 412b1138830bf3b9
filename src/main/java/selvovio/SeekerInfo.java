package selvovio;

/**
 * The stream facts a constant-bitrate seek map needs: samples per second and the size in bytes of
 * one block of samples.
 */
public class SeekerInfo {
    public final int sampleRate;
    public final int blockSize;

    public SeekerInfo(int sampleRate, int blockSize) {
        this.sampleRate = sampleRate;
        this.blockSize = blockSize;
    }
}
