/*
 * Picks a working API base URL. It decrypts the candidate list, normalises every entry and probes
 * the current URL three times, and three successes return that URL at once. Otherwise each other
 * candidate gets three probes in list order, and the first to reach three successes wins. Failing
 * that, the URL with the most successes (at least one) is chosen. If nothing succeeded, a
 * public-site probe decides between the current URL and null. Every result also carries the failed
 * list.
 */
package com.melnobex.qifo.utils

import app.device.AesCipher
import com.melnobex.qifo.model.DomainCheckResult
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger as Logger

/**
 * 检查域名（每个域名请求三次）
 * 检测顺序：当前域名 → 加密域名列表 → 百度
 */
internal class DomainCheckerCheckDomainsClosure(
    private val preUrl: String,
    private val encryptedDomains: List<String>
) : suspend (CoroutineScope) -> DomainCheckResult {

    override suspend fun invoke(scope: CoroutineScope): DomainCheckResult {
        val domainChecker = DomainChecker
        // Holds raw encrypted strings that failed to decrypt and normalised URLs that fell short
        // of three successes.
        val failedDomains = mutableSetOf<String>()
        // Success counts per probed URL, used to pick the best URL when none reaches three.
        val domainSuccessCount = mutableMapOf<String, Int>()

        Logger.log("tag--------当前域名${preUrl}")

        // 解密所有加密域名，解密失败的记入失败列表
        val domains = mutableListOf<String>()
        for (encrypted in encryptedDomains) {
            val decrypted: String? = try {
                AesCipher.decrypt(encrypted)
            } catch (e: Exception) {
                // The encrypted text, not a URL, is what gets recorded as failed here.
                failedDomains.add(encrypted)
                null
            }
            if (decrypted != null) {
                domains.add(decrypted)
            }
        }

        // 规范化所有域名
        val normalizedDomains = domains.map { domainChecker.normalizeUrl(it) }.distinct()
        // Both sides are normalised so that a bare host and the same host with https and a
        // trailing slash compare equal.
        val normalizedPreUrl = domainChecker.normalizeUrl(preUrl)

        // 1. 先检查当前域名（调用三次，统计成功次数），成功次数赋值给domainSuccessCount
        Logger.log("tag--------首先检查当前域名: $normalizedPreUrl")
        var currentSuccessCount = 0
        // The three probes run one after another, each bounded by the client's 5-second connect
        // and read timeouts. checkDomain already turns its own exceptions into false.
        repeat(3) { index ->
            try {
                val success = domainChecker.checkDomain(normalizedPreUrl)
                if (success) {
                    currentSuccessCount++
                    Logger.log("tag--------第${index+1}次成功，当前成功次数: $currentSuccessCount")
                }
            } catch (e: Exception) {
                Logger.log("tag--------第${index+1}次检查异常: ${e.message}")
            }
        }
        // Zero counts are recorded too, but they are filtered out at the best-URL step.
        domainSuccessCount[normalizedPreUrl] = currentSuccessCount
        Logger.log("tag--------当前域名 $normalizedPreUrl 最终成功次数: $currentSuccessCount")
        // Only 3 out of 3 passes. A result of 2 out of 3 falls through to the other candidates.
        if (currentSuccessCount == 3) {
            Logger.log("tag--------当前域名成功，直接使用: $normalizedPreUrl")
            return DomainCheckResult(normalizedPreUrl, failedDomains.toList())
        }
        //剩下可检测的域名
        // 2. 再检查其他域名，获取normalizedDomains集合内的所有域名检测次数
        val remainingDomains = normalizedDomains.filter { it != normalizedPreUrl }
        // 3. 当前域名未达到三次成功，判定为不通过
        if (currentSuccessCount < 3) {
            Logger.log("tag---------当前域名失败: $normalizedPreUrl (成功${preUrl} $currentSuccessCount 次)")
            // The count is below three here, so the current URL joins the failed list.
            failedDomains.add(normalizedPreUrl)
        }
        //循环检测剩下的域名----------
        for (domain in remainingDomains) {
            // The candidates exclude duplicates and the current URL, so each URL gets only one set
            // of three probes per run.
            Logger.log("tag--------开始检查其他域名: $domain")
            var successCount = 0
            repeat(3) { index ->
                try {
                    Logger.log("tag--------第${index+1}次尝试检查域名: $domain")
                    val success = domainChecker.checkDomain(domain)
                    Logger.log("tag--------第${index+1}次检查结果: $success")

                    if (success) {
                        successCount++
                        Logger.log("tag--------第${index+1}次成功，当前成功次数: $successCount")
                    }
                } catch (e: Exception) {
                    Logger.log("tag--------第${index+1}次检查异常: ${e.message}")
                    e.printStackTrace()
                }
            }

            domainSuccessCount[domain] = successCount
            Logger.log("tag--------域名 $domain 最终成功次数: $successCount")
            // The first candidate to reach 3 out of 3 returns immediately, and later candidates
            // are not probed.
            if (successCount == 3) {
                Logger.log("tag--------成功域名${domain}")
                return DomainCheckResult(domain, failedDomains.toList())
            } else {
                Logger.log("tag---------失败域名${domain} (成功${successCount} 次)")
                // A partial count stays in domainSuccessCount for the best-URL step, even though
                // the URL is now listed as failed.
                failedDomains.add(domain)
            }
        }

        // 4. 无三次成功域名，使用成功次数最多的域名（总数>0的情况）
        val bestDomain = domainSuccessCount
            .filterValues { it > 0 }
            .maxByOrNull { it.value }
            ?.key

        // maxByOrNull keeps the first of equal maxima, and the map keeps insertion order, with the
        // current URL first. With counts of current 1, A 2 and B 2, the result is A. The chosen
        // URL is also in the failed list.
        if (bestDomain != null) {
            Logger.log("tag--------选择最佳域名${bestDomain}")
            return DomainCheckResult(bestDomain, failedDomains.toList())
        }

        // 5. 所有域名检测都失败，检测百度判断网络是否正常
        // 网络异常时返回的域名为null
        val baiduSuccess = domainChecker.checkBaidu()
        Logger.log("tag--------百度检查结果: $baiduSuccess")

        // Every count is zero here. If the public site answers, the network works and the current
        // URL is kept; otherwise null signals that there is no network.
        return if (baiduSuccess) {
            Logger.log("tag--------网络正常，返回当前域名: $normalizedPreUrl")
            DomainCheckResult(normalizedPreUrl, failedDomains.toList())
        } else {
            Logger.log("tag--------网络异常，返回null")
            DomainCheckResult(null, failedDomains.toList())
        }
    }
}
