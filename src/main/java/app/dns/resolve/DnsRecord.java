package app.dns.resolve;

/**
 * DNS 解析的结果
 */
public interface DnsRecord {

}
