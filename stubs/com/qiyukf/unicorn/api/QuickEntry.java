// Stand-in for the customer-service SDK's com.qiyukf.unicorn.api.QuickEntry: a quick entry button of
// the customer-service screen (handed to QuickEntryClickHandler).
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class QuickEntry implements Serializable {
}
