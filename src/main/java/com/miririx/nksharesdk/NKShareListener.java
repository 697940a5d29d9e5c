/*
 * Receives init, share-result and auth outcomes as a status code plus a message.
 */
package com.miririx.nksharesdk;

public interface NKShareListener {
	void onInit(int status, String statusMessage);
	void onResult(int status, String statusMessage);
	void onAuth(int status, String statusMessage);
}
