/*
 * Callback receiving an Integer action code with a Bundle of parameters.
 */
package com.melrilix.coctel.common;

import android.os.Bundle;

public interface IActionSend {
    void OnActionSend(Integer action, Bundle parameters);
}
