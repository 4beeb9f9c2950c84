// Stands in for the native side of the Tencent IM SDK (served AAR com.tencent.imsdk:imsdk 5.1.62): a Robolectric
// shadow of TIMMessage, whose constructor creates a native message; here a message only holds its elements.
package com.ralnoren.khbnew.stub.im;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(TIMMessage.class)
public class ShadowTIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected int addElement(TIMElem elem) {
        elements.add(elem);
        // Always 0 (success); no element is checked or refused.
        return 0;
    }

    @Implementation
    protected int getElementCount() {
        return elements.size();
    }

    @Implementation
    protected TIMElem getElement(int i) {
        return elements.get(i);
    }
}
