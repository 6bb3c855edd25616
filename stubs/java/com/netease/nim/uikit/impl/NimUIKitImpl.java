/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): where the app registers the
 * business-card provider that the kit's card actions use (none until registered).
 */
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.model.businesscard.BusinessCardProvider;

public class NimUIKitImpl {
    private static BusinessCardProvider businessCardProvider;

    public static BusinessCardProvider getBusinessCardProvider() {
        return businessCardProvider;
    }

    public static void setBusinessCardProvider(BusinessCardProvider provider) {
        businessCardProvider = provider;
    }
}
