// Stand-in for Alipay APSecurity's DataReportRequest (the tree names the type only).
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
