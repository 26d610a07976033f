/*
 * Pairs a result String with a url String from an add-photo reply.
 */
package com.lordefen.taldevex.network.dto.responses

data class AddPhotoUserResponse(
    val result: String,
    val url: String
)
