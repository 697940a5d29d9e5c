package com.tencent.tauth;

/** Stand-in for the QQ SDK's IUiListener (no registry here serves that SDK): the share outcome. */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
