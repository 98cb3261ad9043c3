package allevo.w3c.uddi.replication.exception;

/**
 * Unchecked, so callers such as unmarshal need not declare it.
 */
public class ReplicaUDDIException extends RuntimeException{

	/** Constructor with string */
	public ReplicaUDDIException(String message){
		super(message);
	}
	
	/** Constructor with string and cause */
	public ReplicaUDDIException(String message, Exception cause){
		super(message,cause);
	}
	
	/** Constructor with cause */
	public ReplicaUDDIException(Exception cause){
		super(cause);
	}
	
	
}
