package com.lordefen.taldevex.network.dto.responses

/**
 * Reply body of email/verification-notification; callers read only the HTTP code.
 */
class SendVerificationEmailResponse
