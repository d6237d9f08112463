/*
 * Callback contract letting socket code ask its implementer to close a given Session.
 */
package com.zalrania.outdoor.app.vpn.socket;

import com.zalrania.outdoor.app.vpn.Session;

public interface ICloseSession {
    public void closeSession(Session session);
}
