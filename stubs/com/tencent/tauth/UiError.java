package com.tencent.tauth;

/** Stand-in for the QQ SDK's UiError (no registry here serves that SDK): why a share failed. */
public class UiError {
	/**
	 * The QQ SDK's UiError also carries errorCode and errorDetail.
	 */
	public String errorMessage;

	public UiError(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
