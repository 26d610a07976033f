package com.taldevex.app.sdk.api.dto.user;

/**
 * Reply of the user status request. No caller reads any of its values, so none is kept.
 */
public class UserStatus {
}
