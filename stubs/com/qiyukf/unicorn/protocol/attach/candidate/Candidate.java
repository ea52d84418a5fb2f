// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.candidate.Candidate: an
// entry of a robot session's candidate list.
package com.qiyukf.unicorn.protocol.attach.candidate;

import java.io.Serializable;

public class Candidate implements Serializable {
}
