/*
 * Outer request envelope that BaseModel.createBody fills and Gson serializes under these
 * capitalized field names. ActionType and MethodName carry the same remote method name, and Args
 * and Parameters carry the same parameter JSON. Because Args and Parameters are String fields,
 * Gson writes them as quoted, escaped strings inside the envelope rather than as nested objects.
 */
package cn.calderio.loongairapp.bean.postbean;

public class BasePostBody {

    /**
     * ActionType : PCG_GetAppVersion
     * SessionId :
     * Args : {"nativeVersionStr":"1.2.3","platformType":"2"}
     * MethodName : PCG_GetAppVersion
     * AppID : ClientService
     * Parameters : {"nativeVersionStr":"1.2.3","platformType":"2"}
     */

    private String ActionType;
    private String SessionId;
    private String Args;
    private String MethodName;
    private String AppID;
    private String Parameters;

    public BasePostBody() {
    }

    /**
     * Arguments follow the field order: action type, session id, args, method name, app id,
     * parameters. createBody uses the setters instead.
     */
    public BasePostBody(String actionType, String sessionId, String args, String methodName, String appID, String parameters) {
        ActionType = actionType;
        SessionId = sessionId;
        Args = args;
        MethodName = methodName;
        AppID = appID;
        Parameters = parameters;
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String ActionType) {
        this.ActionType = ActionType;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String SessionId) {
        this.SessionId = SessionId;
    }

    public String getArgs() {
        return Args;
    }

    public void setArgs(String Args) {
        this.Args = Args;
    }

    public String getMethodName() {
        return MethodName;
    }

    public void setMethodName(String MethodName) {
        this.MethodName = MethodName;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public String getParameters() {
        return Parameters;
    }

    public void setParameters(String Parameters) {
        this.Parameters = Parameters;
    }
}
