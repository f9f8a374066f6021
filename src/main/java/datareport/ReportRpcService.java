package datareport;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * The remote call that takes a device data report.
 */
public interface ReportRpcService {
    DataReportResult reportData(DataReportRequest request);
}
