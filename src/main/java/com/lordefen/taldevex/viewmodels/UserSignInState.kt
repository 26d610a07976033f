/*
 * Declares a sealed base type for user sign-in states, with no members.
 */
package com.lordefen.taldevex.viewmodels

sealed class UserSignInState
