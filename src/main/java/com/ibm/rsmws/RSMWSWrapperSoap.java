package com.ibm.rsmws;

/**
 * RTDA Web Service
 * It supports API for both normal
 * RTDA and TSDA service. It also provides
 * some basic query service for discovery purpose
 */
public interface  RSMWSWrapperSoap extends java.rmi.Remote {

    /**
     * Retrieve historical data.
     *
     * @param userName String - login user name
     * @param password String - login user password
     * @param request String - JSON retrieve historical data request
     *
     * @return String - JSON retrieve historical data response
     */
    public java.lang.String retrieveHistorical(java.lang.String userName, java.lang.String password, java.lang.String request) throws java.rmi.RemoteException, RSMFault;

    /**
     * Retrieve current data.
     *
     * @param userName String - login user name
     * @param password String - login user password
     * @param request String - JSON retrieve current data request
     *
     * @return String - JSON retrieve current data response
     */
    public java.lang.String retrieveCurrentData(java.lang.String userName, java.lang.String password, java.lang.String request) throws java.rmi.RemoteException, RSMFault;

    /**
     * Write current data.
     *
     * @param userName String - login user name
     * @param password String - login user password
     * @param request String - JSON write current data request
     *
     * @return String - JSON write current data response
     */
    public java.lang.String writeCurrentData(java.lang.String userName, java.lang.String password, java.lang.String request) throws java.rmi.RemoteException, RSMFault;

    /**
     * Write historical data.
     *
     * @param userName String - login user name
     * @param password String - login user password
     * @param request String - JSON write historical data request
     *
     * @return String - JSON write historical data response
     */
    public java.lang.String writeHistoricalData(java.lang.String userName, java.lang.String password, java.lang.String request) throws java.rmi.RemoteException, RSMFault;

    /**
     * Query points.
     *
     * @param userName String - login user name
     * @param password String - login user password
     * @param request String - JSON query request
     *
     * @return String - JSON query response
     */
    public java.lang.String query(java.lang.String userName, java.lang.String password, java.lang.String request) throws java.rmi.RemoteException, RSMFault;

    /**
     * Update current points.
     *
     * @param userName String - login user name
     * @param password String - login user password
     * @param request String - JSON update request
     *
     * @return String - JSON update response
     */
    public java.lang.String update(java.lang.String userName, java.lang.String password, java.lang.String request) throws java.rmi.RemoteException, RSMFault;

    /**
     * Delete current points.
     *
     * @param userName String - login user name
     * @param password String - login user password
     * @param request String - JSON delete request
     *
     * @return String - JSON delete response
     */
    public java.lang.String delete(java.lang.String userName, java.lang.String password, java.lang.String request) throws java.rmi.RemoteException, RSMFault;

    /**
     * Insert current points.
     *
     * @param userName String - login user name
     * @param password String - login user password
     * @param request String - JSON insert request
     *
     * @return String - JSON insert response
     */
    public java.lang.String insert(java.lang.String userName, java.lang.String password, java.lang.String request) throws java.rmi.RemoteException, RSMFault;
}
