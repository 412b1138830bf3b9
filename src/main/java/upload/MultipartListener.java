/*
 * Receives counts of bytes written during an upload, then a signal after each finished part.
 */
package upload;

public interface MultipartListener {
	
	public void onProgress(int uploadedbyte);
	
	public void onFinished();
	
}
