/*
 * Immutable value pairing an integer id and icon with a name.
 */
package com.lordefen.taldevex.view.home.custom

data class CustomProfileOption(
        val id:Int,
        val name:String,
        val icon:Int)
