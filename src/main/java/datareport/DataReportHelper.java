package datareport;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Sends the device data report through its remote service; the last result is kept in
 * {@link #result}.
 */
public class DataReportHelper {
    public static volatile DataReportResult result;

    public final ReportRpcService rpcService;

    public DataReportHelper(ReportRpcService rpcService) {
        this.rpcService = rpcService;
    }
}
