/*
 * Pairs an optional succeeding domain with the list of domains that failed.
 */
package com.melnobex.qifo.model

data class DomainCheckResult(
    val successDomain: String?,
    val failedDomains: List<String>
)
