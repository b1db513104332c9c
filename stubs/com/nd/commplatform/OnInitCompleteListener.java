// Stand-in for the 91 platform SDK (see NdCommplatform): the listener of ndInit.
package com.nd.commplatform;

public abstract class OnInitCompleteListener {
	protected abstract void onComplete(int ndFlag);
}
