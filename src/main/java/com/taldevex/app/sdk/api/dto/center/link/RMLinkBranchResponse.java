package com.taldevex.app.sdk.api.dto.center.link;

/***
 * Title: RMLinkBranchResponse.
 * Description: Marshalling response when linking a branch.
 */
public class RMLinkBranchResponse {

    /***
     * Class properties.
     */
    public String branch_uuid;
    /**
     * Both fields stay null when the reply omits them. Status is kept as plain text.
     */
    public String status;

    @Override
    public String toString() {
        return "RMLinkBranchResponse{" +
                "branch_uuid='" + branch_uuid + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
